// Stand-in for the game's HUD: draws each vanilla element as a flat placeholder at about its
// vanilla place, in the vanilla call order that HudMixin hooks.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.contextualbar.ExperienceBar;
import net.minecraft.world.entity.player.Player;

public class Hud {
	public static final int HOTBAR = 0xFF5A5A5A;
	public static final int HEARTS = 0xFFD02828;
	public static final int ARMOR = 0xFFB8B8D0;
	public static final int FOOD = 0xFF9A5A28;
	public static final int AIR = 0xFF3890E0;
	public static final int LOCATOR = 0xFFD8D040;
	public static final int ITEM_NAME = 0xFFF0F0F0;
	public static final int VEHICLE = 0xFFE070C0;

	/** Which bar stands above the hotbar: the experience bar, or the locator bar for every other. */
	public enum ContextualInfo {
		EXPERIENCE,
		LOCATOR
	}

	public boolean hidden;
	public ContextualInfo contextualInfo = ContextualInfo.EXPERIENCE;

	public boolean isHidden() {
		return hidden;
	}

	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
		extractCameraOverlays(g, delta);
		if (!hidden) extractHotbarAndDecorations(g, delta);
	}

	/** Vignette, pumpkin and frost overlays are not drawn here. */
	public void extractCameraOverlays(GuiGraphicsExtractor g, DeltaTracker delta) {
	}

	public void extractHotbarAndDecorations(GuiGraphicsExtractor g, DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		int left = g.guiWidth() / 2 - 91;
		g.fill(left, g.guiHeight() - 22, left + 182, g.guiHeight(), HOTBAR);
		ContextualBar bar = contextualInfo == ContextualInfo.EXPERIENCE ? new ExperienceBar() : new LocatorBar();
		bar.extractBackground(g, delta);
		if (mc.gameMode.canHurtPlayer()) extractPlayerHealth(g);
		extractVehicleHealth(g);
		bar.extractRenderState(g, delta);
		ContextualBar.extractExperienceLevel(g, mc.font, mc.player.experienceLevel);
		extractSelectedItemName(g);
	}

	public void extractPlayerHealth(GuiGraphicsExtractor g) {
		Player player = Minecraft.getInstance().player;
		int center = g.guiWidth() / 2;
		int bottom = g.guiHeight();
		g.fill(center - 91, bottom - 39, center - 10, bottom - 30, HEARTS);
		if (player.getArmorValue() > 0) g.fill(center - 91, bottom - 49, center - 10, bottom - 40, ARMOR);
		g.fill(center + 10, bottom - 39, center + 91, bottom - 30, FOOD);
		if (player.isUnderWater() || player.getAirSupply() < player.getMaxAirSupply()) {
			g.fill(center + 10, bottom - 49, center + 91, bottom - 40, AIR);
		}
	}

	/**
	 * This stub always draws the item name. The game shows it only for a while after the held item
	 * changes, and not for an empty hand.
	 */
	public void extractSelectedItemName(GuiGraphicsExtractor g) {
		g.fill(g.guiWidth() / 2 - 20, g.guiHeight() - 59, g.guiWidth() / 2 + 20, g.guiHeight() - 50, ITEM_NAME);
	}

	/**
	 * This stub always draws vehicle health, and the food row is drawn as well. The game draws
	 * vehicle hearts only while riding a living mount, in place of the food row.
	 */
	public void extractVehicleHealth(GuiGraphicsExtractor g) {
		g.fill(g.guiWidth() / 2 + 10, g.guiHeight() - 39, g.guiWidth() / 2 + 91, g.guiHeight() - 30, VEHICLE);
	}

	private static final class LocatorBar implements ContextualBar {
		@Override
		public void extractBackground(GuiGraphicsExtractor g, DeltaTracker delta) {
			ContextualBar.strip(g, 182, LOCATOR);
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
			g.fill(g.guiWidth() / 2 - 2, g.guiHeight() - 30, g.guiWidth() / 2 + 2, g.guiHeight() - 23, ITEM_NAME);
		}
	}
}
