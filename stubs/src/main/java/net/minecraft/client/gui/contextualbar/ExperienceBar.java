// Stand-in for the game's experience bar, drawn as a flat track and fill.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ExperienceBar implements ContextualBar {
	public static final int TRACK = 0xFF203820;
	public static final int FILL = 0xFF70E040;

	@Override
	public void extractBackground(GuiGraphicsExtractor g, DeltaTracker delta) {
		ContextualBar.strip(g, 182, TRACK);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
		ContextualBar.strip(g, Math.round(182 * Minecraft.getInstance().player.experienceProgress), FILL);
	}
}
