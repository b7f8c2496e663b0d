package dev.welnelio.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

/**
 * Draws a status effect's vanilla icon sprite.
 */
public final class EffectIcon {
	/** The sprite is the effect's registry id under mob_effect/, for example minecraft:mob_effect/poison. */
	public static void draw(GuiGraphicsExtractor g, Holder<MobEffect> effect, int x, int y, int size) {
		g.blitSprite(BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).withPrefix("mob_effect/"), x, y, size, size);
	}

	private EffectIcon() {}
}
