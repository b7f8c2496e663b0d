// Stand-in for the game's entity renderer lookup.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private final EntityRenderer renderer = new EntityRenderer();

	public EntityRenderer getRenderer(Player player) {
		return renderer;
	}
}
