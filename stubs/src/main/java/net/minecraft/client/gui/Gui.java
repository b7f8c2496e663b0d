// Stand-in for the game's GUI, which holds the HUD.
package net.minecraft.client.gui;

public class Gui {
	public final Hud hud = new Hud();
}
