// Stand-in for the game's active status effect.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private final int amplifier;
	private final boolean showIcon;

	/**
	 * The second argument here is amplifier; the game's is duration.
	 */
	public MobEffectInstance(Holder<MobEffect> effect, int amplifier, boolean showIcon) {
		this.effect = effect;
		this.amplifier = amplifier;
		this.showIcon = showIcon;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean showIcon() {
		return showIcon;
	}
}
