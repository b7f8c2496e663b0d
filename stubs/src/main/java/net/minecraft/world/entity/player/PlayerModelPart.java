// Stand-in for the game's skin layers.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
	HAT
}
