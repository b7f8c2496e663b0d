// Stand-in for the game's built-in registries: the ids that MobEffects registers.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;

public final class BuiltInRegistries {
	public static final Map<MobEffect, Identifier> MOB_EFFECT_IDS = new HashMap<>();
	public static final Registry<MobEffect> MOB_EFFECT = MOB_EFFECT_IDS::get;

	private BuiltInRegistries() {}
}
