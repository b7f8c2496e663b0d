/*
 * Draws the local player's HUD from static state and the live client. extractDamageEffects samples
 * one shared DamageFeedback into damageFrame, and extractDamageEdges and the health bar read it
 * later, so within a frame sampling should come first or they show the previous sample. extract
 * builds a HudLayout from the GUI size and offhand, resolves the status once and passes both to
 * the bars, the effect grid and the portrait.
 */
package dev.welnelio.client;

import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Draws the player HUD from a viewport-derived layout and live game state.
 */
public final class FrontierHud {
	private static final int INK = HudPalette.INK;
	private static final int EDGE = HudPalette.EDGE;
	private static final int TEXT = HudPalette.TEXT;

	/**
	 * One model serves the local player, while damagePlayer and damageLevel record, by identity,
	 * which entity and level it was seeded from.
	 */
	private static final DamageFeedback DAMAGE = new DamageFeedback();
	private static Player damagePlayer;
	private static Object damageLevel;
	private static DamageFeedback.Frame damageFrame = DamageFeedback.Frame.EMPTY;

	public static DamageFeedback.Frame damageFrame() {
		return damageFrame;
	}

	/** Samples damage feedback for the local player, resetting it when the player, level or HUD state changes. */
	public static void extractDamageEffects(GuiGraphicsExtractor g, DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		Player player = mc.player;
		// Whenever the player cannot be hurt, spectates or hides the HUD, the model is reset and
		// the frame emptied, so trail, flash and edges vanish instead of freezing on the last
		// sample.
		if (player == null || mc.level == null || mc.gameMode == null
			|| !mc.gameMode.canHurtPlayer() || player.isSpectator() || mc.gui.hud.isHidden()) {
			DAMAGE.reset();
			damagePlayer = null;
			damageLevel = null;
			damageFrame = DamageFeedback.Frame.EMPTY;
			return;
		}

		// Without this reset, a different player object or level would make the first health
		// comparison span two entities, so the next sample re-seeds instead of reporting that
		// difference as damage.
		if (damagePlayer != player || damageLevel != mc.level) {
			DAMAGE.reset();
		}
		damagePlayer = player;
		damageLevel = mc.level;
		damageFrame = DAMAGE.sample(player.getHealth(), player.getMaxHealth(), player.getAbsorptionAmount(),
			player.hurtTime, mc.level.getGameTime() + delta.getGameTimeDeltaPartialTick(false));
	}

	public static void extractDamageEdges(GuiGraphicsExtractor g) {
		if (damageFrame.edgeAlpha() <= 0) return;
		// A new stratum is only opened when there is an edge to draw.
		g.nextStratum();
		HudPaint.damageEdges(g, damageFrame.edgeAlpha());
	}

	/** Draws the resource bars, the effect grid and the portrait. */
	public static void extract(GuiGraphicsExtractor g, DeltaTracker delta) {
		Minecraft mc = Minecraft.getInstance();
		Player player = mc.player;
		// Clearing the effect frame keeps frame() from returning a grid that is no longer drawn.
		if (player == null || mc.gameMode == null || player.isSpectator() || mc.gui.hud.isHidden()) {
			EffectHud.reset();
			return;
		}

		boolean leftOffhand = !player.getOffhandItem().isEmpty() && player.getMainArm() == HumanoidArm.RIGHT;
		HudLayout layout = HudLayout.forViewport(g.guiWidth(), g.guiHeight(), leftOffhand);
		HudStatus status = EffectHud.status(player);

		// The need bars are only drawn when the player can take damage.
		if (mc.gameMode.canHurtPlayer()) extractNeeds(g, player, layout, status);
		EffectHud.extract(g, player, layout, status);
		portrait(g, player, layout, delta.getGameTimeDeltaPartialTick(false));
	}

	private static void extractNeeds(GuiGraphicsExtractor g, Player player, HudLayout l, HudStatus status) {
		int x = l.barX();
		int y = l.hpY();
		int w = l.width();
		int hunger = player.getFoodData().getFoodLevel();

		// The bar fill is clamped, but the label prints raw values, for example "14 / 20 +4" with
		// four absorption.
		float health = Math.clamp(player.getHealth() / player.getMaxHealth(), 0.0F, 1.0F);
		int healthColor = HudPalette.health(health, status.heart());
		String hp = number(player.getHealth()) + " / " + number(player.getMaxHealth());
		if (player.getAbsorptionAmount() > 0.0F) hp += " +" + number(player.getAbsorptionAmount());
		HudPaint.bar(g, x, y, w, 12, health, healthColor, hp, HudPaint.Symbol.HEART, damageFrame);

		float energy = Math.clamp(hunger / 20.0F, 0.0F, 1.0F);
		g.fill(x + 13, y + 1, x + w - 2, y + 2, HudPalette.SHADOW);
		g.fill(x + 13, y + 1, x + 13 + Math.round((w - 15) * energy), y + 2, HudPalette.ENERGY);
		if (player.getAbsorptionAmount() > 0.0F) {
			// The absorption line takes absorption over maximum plus absorption of the inner
			// width: width 182, maximum 20 and absorption 4 give round(178 * 4 / 24) = 30 pixels.
			int fill = Math.round((w - 4) * player.getAbsorptionAmount()
				/ (player.getMaxHealth() + player.getAbsorptionAmount()));
			g.fill(x + 2, y + 10, x + 2 + fill, y + 11, HudPalette.YELLOW);
		}

		int half = l.halfWidth();
		int armor = player.getArmorValue();
		HudPaint.bar(g, x, y + 14, half, 7, armor / 20.0F, HudPalette.ARMOR, armor + " / 20",
			HudPaint.Symbol.ARMOR);
		// Food level is out of 20, so each point is 5 percent and 17 shows "85%".
		HudPaint.bar(g, x + half + 2, y + 14, w - half - 2, 7, hunger / 20.0F,
			status.spoiledFood() ? HudPalette.SPOILED : HudPalette.FOOD, Math.round(hunger * 5.0F) + "%",
			status.spoiledFood() ? HudPaint.Symbol.SPOILED : HudPaint.Symbol.FOOD);
		// This strip sits 3 to 7 pixels above the health bar, which is why EffectLayout lifts the
		// grid by 10 instead of 2 when air is visible.
		if (EffectHud.airVisible(player)) {
			float air = Math.clamp((float) player.getAirSupply() / player.getMaxAirSupply(), 0.0F, 1.0F);
			g.fill(x, y - 7, x + w, y - 3, HudPalette.INK);
			g.outline(x, y - 7, w, 4, HudPalette.alpha(HudPalette.AIR, 150));
			g.fill(x + 1, y - 6, x + 1 + Math.round((w - 2) * air), y - 4, HudPalette.AIR);
		}
	}

	private static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
		HudPaint.panel(g, x, y, w, h);
	}

	private static void portrait(GuiGraphicsExtractor g, Player player, HudLayout l, float partialTick) {
		int x = l.portraitX();
		int y = l.portraitY();
		int s = l.portraitSize();
		panel(g, x, y, s, s);
		EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
		EntityRenderState state = dispatcher.getRenderer(player).createRenderState(player, partialTick);
		if (state instanceof AvatarRenderState avatar) {
			// Force a neutral pose by clearing simulation-specific pose fields on the detached state.
			avatar.shadowPieces.clear();
			avatar.outlineColor = 0;
			avatar.bodyRot = 155.0F;
			avatar.yRot = 0.0F;
			avatar.xRot = 0.0F;
			avatar.pose = Pose.STANDING;
			avatar.isCrouching = false;
			avatar.isVisuallySwimming = false;
			avatar.fallFlyingTimeInTicks = 0.0F;
			avatar.isSpectator = true;
			avatar.showHat = player.isModelPartShown(PlayerModelPart.HAT);
			avatar.boundingBoxWidth = 0.6F;
			avatar.boundingBoxHeight = 1.8F;
			avatar.scale = 1.0F;
			// The half-turn about Z and the clip rectangle, inset 2 pixels on each side and 7 at
			// the bottom, keep the model inside the panel.
			g.entity(avatar, 62.0F, new Vector3f(0.0F, 1.55F, 0.0F), new Quaternionf().rotateZ((float) Math.PI),
				null, x + 2, y + 2, x + s - 2, y + s - 7);
		}

		int cx = x + 4;
		int cy = y + s - 5;
		int radius = 10;
		// Each row draws an EDGE span of 2 * (radius - |row|) + 1 pixels and an INK span one pixel
		// shorter at each end, building an outlined 21-row diamond centred on (cx, cy). Rows with
		// span 1 or 0 stay solid edge.
		for (int row = -radius; row <= radius; row++) {
			int span = radius - Math.abs(row);
			g.fill(cx - span, cy + row, cx + span + 1, cy + row + 1, EDGE);
			if (span > 1) g.fill(cx - span + 1, cy + row, cx + span, cy + row + 1, INK);
		}

		String level = Integer.toString(player.experienceLevel);
		Font font = Minecraft.getInstance().font;
		// The level text shrinks to fit 14 pixels and never exceeds 0.8, so a 20-pixel-wide string
		// scales by 0.7.
		float levelScale = Math.min(0.8F, 14.0F / Math.max(1, font.width(level)));
		g.pose().pushMatrix();
		g.pose().translate(cx, cy - 3);
		g.pose().scale(levelScale);
		g.text(font, level, -font.width(level) / 2, 0, TEXT, true);
		g.pose().popMatrix();

		int xpX = cx + radius;
		int xpW = x + s - xpX;
		g.fill(xpX, cy - 2, x + s, cy + 3, INK);
		g.outline(xpX, cy - 2, xpW, 5, EDGE);
		g.fill(xpX + 1, cy - 1, xpX + 1 + Math.round((xpW - 2) * Math.clamp(player.experienceProgress, 0.0F, 1.0F)),
			cy + 2, HudPalette.GREEN);
	}

	/**
	 * Values within 0.05 of a whole number print as integers and others with one decimal and a
	 * root-locale point, so 19.97 gives "20" and 7.5 gives "7.5".
	 */
	private static String number(float value) {
		return Math.abs(value - Math.round(value)) < 0.05F
			? Integer.toString(Math.round(value))
			: String.format(Locale.ROOT, "%.1f", value);
	}

	private FrontierHud() {}
}
