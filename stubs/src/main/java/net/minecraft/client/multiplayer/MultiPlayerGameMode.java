// Stand-in for the game's client game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
	public GameType gameType = GameType.SURVIVAL;

	public boolean canHurtPlayer() {
		return gameType == GameType.SURVIVAL || gameType == GameType.ADVENTURE;
	}
}
