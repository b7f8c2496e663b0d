// Stand-in for the game's bar above the hotbar; the level number is drawn as a text placeholder.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBar {
	int LEVEL = 0xFF80FF20;

	void extractBackground(GuiGraphicsExtractor g, DeltaTracker delta);

	void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta);

	/** Fills the bar's strip from its left end, width GUI pixels long. */
	static void strip(GuiGraphicsExtractor g, int width, int argb) {
		g.fill(g.guiWidth() / 2 - 91, g.guiHeight() - 29, g.guiWidth() / 2 - 91 + width, g.guiHeight() - 24, argb);
	}

	static void extractExperienceLevel(GuiGraphicsExtractor g, Font font, int level) {
		String text = Integer.toString(level);
		g.text(font, text, (g.guiWidth() - font.width(text)) / 2, g.guiHeight() - 35, LEVEL, true);
	}
}
