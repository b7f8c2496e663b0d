/*
 * Fabric common initializer with an empty body, so mod startup runs nothing here.
 */
package com.example.mod_bpui;

import net.fabricmc.api.ModInitializer;

public final class FabricEntrypoint implements ModInitializer {
	@Override
	public void onInitialize() {}
}
