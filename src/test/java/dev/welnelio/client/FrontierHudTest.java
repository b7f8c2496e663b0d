/*
 * Drives FrontierHud's per-frame calls against the shared Minecraft instance and checks damage
 * feedback, the effect grid state and drawn pixels. Each frame() call paints a fresh image and
 * refreshes what FrontierHud.damageFrame() and EffectHud.frame() return, so tests read those right
 * after drawing. Time moves only through mc.level.gameTime, because the delta tracker always gives
 * 0.
 */
package dev.welnelio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD jobs through FrontierHud and EffectHud on the stand-in game, in the order HudMixin calls them. */
class FrontierHudTest {
	private static final DeltaTracker DELTA = runsNormally -> 0.0F;
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void joinWorld() {
		// Minecraft.getInstance() is one object for every test, so player, level, game mode and
		// the hidden flag are replaced or reset before each one.
		mc.player = new Player();
		mc.level = new ClientLevel();
		mc.gameMode = new MultiPlayerGameMode();
		mc.gui.hud.hidden = false;
	}

	private GuiGraphicsExtractor frame(int width, int height) {
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(width, height, 1);
		FrontierHud.extractDamageEffects(g, DELTA);
		FrontierHud.extract(g, DELTA);
		return g;
	}

	private void hit() {
		mc.player.health = 20;
		frame(480, 270);
		mc.player.health = 14;
		mc.player.hurtTime = 10;
		mc.level.gameTime++;
		frame(480, 270);
		assertTrue(FrontierHud.damageFrame().trailFraction() > FrontierHud.damageFrame().healthFraction());
	}

	private void effect(Holder<MobEffect> effect) {
		mc.player.activeEffects.put(effect, new MobEffectInstance(effect, 0, true));
	}

	@Test
	void damageTrailEasesBackAndResets() {
		hit();
		mc.level.gameTime += 20;
		frame(480, 270);
		assertEquals(FrontierHud.damageFrame().healthFraction(), FrontierHud.damageFrame().trailFraction());

		// Swapping in a new player or level during the ease must drop the old trail: health 10 of
		// 20 shows 0.5 with no flash.
		List<Runnable> changes = List.of(
			() -> mc.player = new Player(),
			() -> mc.level = new ClientLevel());
		for (Runnable change : changes) {
			hit();
			change.run();
			mc.player.health = 10;
			frame(480, 270);
			assertEquals(0.5F, FrontierHud.damageFrame().trailFraction());
			assertEquals(0, FrontierHud.damageFrame().flashAlpha());
		}
		List<Runnable> hides = List.of(
			() -> mc.gameMode.gameType = GameType.CREATIVE,
			() -> mc.player.spectator = true,
			() -> mc.gui.hud.hidden = true);
		for (Runnable hide : hides) {
			// Each hide stays set after its case, so the world is rejoined before the next one.
			joinWorld();
			hit();
			hide.run();
			frame(480, 270);
			assertSame(DamageFeedback.Frame.EMPTY, FrontierHud.damageFrame());
		}
	}

	@Test
	void creativeDrawsNoNeedsAndSpectatorOrHiddenDrawNothing() {
		effect(MobEffects.SPEED);
		mc.gameMode.gameType = GameType.CREATIVE;
		HudLayout layout = HudLayout.forViewport(480, 270, false);
		GuiGraphicsExtractor g = frame(480, 270);
		// Creative leaves the hp row empty 20 px into the bar, while the portrait and the speed
		// effect are still drawn.
		assertEquals(0, g.image.getRGB(layout.barX() + 20, layout.hpY() + 5));
		assertNotEquals(0, g.image.getRGB(layout.portraitX() + 1, layout.portraitY() + 1));
		assertEquals(1, EffectHud.frame().count());
		mc.player.spectator = true;
		frame(480, 270);
		assertNull(EffectHud.frame());
		// One normal frame runs between the cases, so the null below comes from hiding the HUD,
		// not from the spectator frame.
		mc.player.spectator = false;
		frame(480, 270);
		mc.gui.hud.hidden = true;
		frame(480, 270);
		assertNull(EffectHud.frame());
	}

	@Test
	void effectGridOrdersHarmfulBeneficialNeutralAndOverflows() throws ReflectiveOperationException {
		effect(MobEffects.SPEED);
		effect(MobEffects.GLOWING);
		effect(MobEffects.POISON);
		GuiGraphicsExtractor g = frame(480, 270);
		EffectLayout layout = EffectHud.frame().layout();
		// The effects were added as speed, glowing, poison but are expected as poison, speed,
		// glowing: harmful, then beneficial, then neutral. Each cell's left edge, 8 px down,
		// should show its outline color.
		int[] outlines = {HudPalette.DEBUFF, HudPalette.BUFF, HudPalette.EDGE};
		for (int i = 0; i < outlines.length; i++) {
			assertEquals(outlines[i], g.image.getRGB(layout.cellX(i), layout.cellY(i) + 8));
		}
		assertEquals(HudPalette.POISON, EffectHud.frame().hpColor());

		mc.player.activeEffects.clear();
		Field[] all = MobEffects.class.getFields();
		// getFields gives no set order, so which 13 effects are taken is not fixed; only their
		// count matters.
		for (int i = 0; i < 13; i++) effect(cast(all[i].get(null)));
		// At 80 px high the grid cannot show all 13; LayoutTest expects 10 visible for a 480 by 80
		// viewport with 13 effects.
		frame(480, 80);
		assertEquals(13, EffectHud.frame().count());
		assertEquals(4, EffectHud.frame().layout().overflow());
	}

	@Test
	void airBarShowsUnderWaterOnly() {
		HudLayout layout = HudLayout.forViewport(480, 270, false);
		// The air row sits 5 px above the hp row and stays transparent until the player is under
		// water.
		assertEquals(0, frame(480, 270).image.getRGB(layout.barX() + 5, layout.hpY() - 5));
		mc.player.underWater = true;
		assertEquals(HudPalette.AIR, frame(480, 270).image.getRGB(layout.barX() + 5, layout.hpY() - 5));
	}

	@SuppressWarnings("unchecked")
	private static Holder<MobEffect> cast(Object effect) {
		return (Holder<MobEffect>) effect;
	}
}
