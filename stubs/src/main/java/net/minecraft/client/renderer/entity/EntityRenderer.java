// Stand-in for the game's player renderer: it only makes a detached render state.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.player.Player;

public class EntityRenderer {
	public EntityRenderState createRenderState(Player player, float partialTick) {
		return new AvatarRenderState();
	}
}
