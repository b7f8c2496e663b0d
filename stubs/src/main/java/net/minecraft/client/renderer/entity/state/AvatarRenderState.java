// Stand-in for the game's player render state.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.Pose;

/**
 * Holds only some of the game's fields.
 */
public class AvatarRenderState extends EntityRenderState {
	public float bodyRot;
	public float yRot;
	public float xRot;
	public Pose pose;
	public boolean isCrouching;
	public boolean isVisuallySwimming;
	public float fallFlyingTimeInTicks;
	public boolean isSpectator;
	public boolean showHat;
	public float scale;
}
