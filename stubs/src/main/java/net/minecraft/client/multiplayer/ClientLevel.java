// Stand-in for the game's client world: only its clock.
package net.minecraft.client.multiplayer;

public class ClientLevel {
	public long gameTime;

	public long getGameTime() {
		return gameTime;
	}
}
