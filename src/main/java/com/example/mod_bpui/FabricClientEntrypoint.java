/*
 * Fabric client initializer with an empty body, so client startup runs nothing here.
 */
package com.example.mod_bpui;

import net.fabricmc.api.ClientModInitializer;

public final class FabricClientEntrypoint implements ClientModInitializer {
	@Override
	public void onInitializeClient() {}
}
