/*
 * Collects the player's effects that show an icon and sorts them harmful first, then beneficial,
 * then neutral, breaking ties by registry key text. It then draws them into the grid that
 * EffectLayout computes. Each extract call also stores a Frame in a static field, which frame()
 * returns and reset() clears to null.
 */
package dev.welnelio.client;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Builds and draws the small status-effect slot grid above the resource bars.
 */
public final class EffectHud {
	/**
	 * Snapshot of the last extract call: the count of icon-showing effects, the layout used, the
	 * status passed in and the health colour.
	 */
	public record Frame(int count, EffectLayout layout, HudStatus status, int hpColor) {}

	public static boolean airVisible(Player player) {
		return player.isUnderWater() || player.getAirSupply() < player.getMaxAirSupply();
	}

	public static HudStatus status(Player player) {
		return HudStatus.resolve(
			player.hasEffect(MobEffects.POISON),
			player.hasEffect(MobEffects.WITHER),
			player.isFullyFrozen(),
			player.hasEffect(MobEffects.HUNGER)
		);
	}

	/**
	 * Null until the first extract call and again after reset, so callers of frame() must handle
	 * null.
	 */
	private static Frame frame;

	public static Frame frame() {
		return frame;
	}

	public static void reset() {
		frame = null;
	}

	public static void extract(GuiGraphicsExtractor g, Player player, HudLayout hud, HudStatus status) {
		List<MobEffectInstance> effects = player.getActiveEffects().stream()
			.filter(MobEffectInstance::showIcon)
			.sorted(Comparator
				.<MobEffectInstance>comparingInt(effect -> category(effect.getEffect().value().getCategory()))
				.thenComparing(effect -> BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()).toString()))
			.toList();
		EffectLayout layout = EffectLayout.forHud(hud, effects.size(), airVisible(player));
		frame = new Frame(
			effects.size(),
			layout,
			status,
			HudPalette.health(player.getHealth() / player.getMaxHealth(), status.heart())
		);

		// Indices below visible map straight into the sorted list because visible is at most its
		// size.
		for (int i = 0; i < layout.visible(); i++) {
			int x = layout.cellX(i);
			int y = layout.cellY(i);
			// The last visible slot becomes the badge, and overflow already counts it. With
			// capacity 8 and 10 effects, overflow is 3, so seven icons are drawn and the badge
			// reads "+3" for the remaining three.
			if (layout.overflow() > 0 && i == layout.visible() - 1) {
				HudPaint.panel(g, x, y, EffectLayout.SIZE, EffectLayout.SIZE);
				badge(g, "+" + layout.overflow(), x + 8, y + 5, 0.625F);
				continue;
			}

			MobEffectInstance effect = effects.get(i);
			int color = switch (effect.getEffect().value().getCategory()) {
				case BENEFICIAL -> HudPalette.BUFF;
				case HARMFUL -> HudPalette.DEBUFF;
				case NEUTRAL -> HudPalette.EDGE;
			};
			HudPaint.panel(g, x, y, EffectLayout.SIZE, EffectLayout.SIZE);
			g.outline(x, y, EffectLayout.SIZE, EffectLayout.SIZE, color);
			g.fill(x + 1, y + 1, x + EffectLayout.SIZE - 1, y + EffectLayout.SIZE - 1, HudPalette.TRACK);
			EffectIcon.draw(g, effect.getEffect(), x + 2, y + 2, 12);
			if (effect.getAmplifier() > 0) {
				g.fill(x + EffectLayout.SIZE - 7, y + EffectLayout.SIZE - 7,
					x + EffectLayout.SIZE - 1, y + EffectLayout.SIZE - 1, HudPalette.INK);
				badge(g, Integer.toString(effect.getAmplifier() + 1),
					x + EffectLayout.SIZE - 4, y + EffectLayout.SIZE - 6, 0.5F);
			}
		}
	}

	/**
	 * Sort key where lower numbers come first, so harmful effects lead the grid.
	 */
	private static int category(MobEffectCategory category) {
		return switch (category) {
			case HARMFUL -> 0;
			case BENEFICIAL -> 1;
			case NEUTRAL -> 2;
		};
	}

	/**
	 * The text is offset by half its width inside the scaled space, so it stays centred on x at
	 * any scale, and push and pop keep the transform from reaching later draws.
	 */
	private static void badge(GuiGraphicsExtractor g, String text, float x, float y, float scale) {
		Font font = Minecraft.getInstance().font;
		g.pose().pushMatrix();
		g.pose().translate(x, y);
		g.pose().scale(scale);
		g.text(font, text, -font.width(text) / 2, 0, HudPalette.TEXT, true);
		g.pose().popMatrix();
	}

	private EffectHud() {}
}
