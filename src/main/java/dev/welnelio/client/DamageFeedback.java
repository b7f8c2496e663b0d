package dev.welnelio.client;

/**
 * Pure timing model for the HUD's health damage effects.
 *
 * <p>One instance belongs to the local player. Samples must use a monotonic tick clock, including
 * the partial tick. The model intentionally treats health loss and regeneration as separate states:
 * only falling health drives the ease-out trail. Shield loss may provide contact and ambient-edge
 * feedback, but it never fakes the HP loss represented by the trail. A maximum-health change or a
 * backwards clock resets every transient to a stable zero-alpha frame.
 */
public final class DamageFeedback {
	/**
	 * The trail never sits below health. Edge alpha is capped at 96 to match the clamp in sample.
	 */
	public record Frame(float healthFraction, float trailFraction, int flashAlpha, int edgeAlpha) {
		public static final Frame EMPTY = new Frame(0.0F, 0.0F, 0, 0);

		public Frame {
			if (!Float.isFinite(healthFraction) || !Float.isFinite(trailFraction)
				|| healthFraction < 0.0F || trailFraction < healthFraction || trailFraction > 1.0F
				|| flashAlpha < 0 || flashAlpha > 255 || edgeAlpha < 0 || edgeAlpha > 96) {
				throw new IllegalArgumentException("Invalid damage frame");
			}
		}
	}

	private boolean initialized;
	private float health;
	private float maximum;
	private float absorption;
	private float trailStart;
	private int hurtTime;
	private double lastTick;
	private double damageTick = Double.NEGATIVE_INFINITY;
	private double impactTick = Double.NEGATIVE_INFINITY;
	private int impactAlpha;

	public void reset() {
		// The next sample re-seeds the baseline instead of comparing against old health totals.
		initialized = false;
	}

	/**
	 * @param tick {@code world.getGameTime() + partialTick} for the rendered frame
	 * @return a clamped frame whose edge fade is centrally smoothed and independent of frame rate
	 */
	public Frame sample(
		float currentHealth,
		float maxHealth,
		float currentAbsorption,
		int currentHurtTime,
		double tick
	) {
		if (!Float.isFinite(currentHealth) || !Float.isFinite(maxHealth) || maxHealth <= 0.0F
			|| !Float.isFinite(currentAbsorption) || currentAbsorption < 0.0F
			|| currentHurtTime < 0 || !Double.isFinite(tick)) {
			throw new IllegalArgumentException("Invalid damage sample");
		}
		currentHealth = Math.clamp(currentHealth, 0.0F, maxHealth);

		// Re-seeding also clears the flash and edge timers, so a new baseline never starts
		// mid-effect.
		if (!initialized || maxHealth != maximum || tick < lastTick) {
			initialized = true;
			health = currentHealth;
			maximum = maxHealth;
			trailStart = currentHealth;
			damageTick = Double.NEGATIVE_INFINITY;
			impactTick = Double.NEGATIVE_INFINITY;
			impactAlpha = 0;
		} else {
			float lostHealth = health - currentHealth;
			float lostAbsorption = Math.max(0.0F, absorption - currentAbsorption);
			if (lostHealth > 0.0F) {
				// A second hit during a running trail starts from the higher visible point, so the
				// trail never jumps down. trail(tick) still sees the old health here.
				trailStart = Math.max(health, trail(tick));
				damageTick = tick;
			} else if (lostHealth < 0.0F) {
				// Healing snaps the trail to health and cancels the flash, so regeneration never
				// animates.
				trailStart = currentHealth;
				damageTick = Double.NEGATIVE_INFINITY;
			}
			// Shield loss only counts while the hurt timer runs. A rising hurt timer alone also
			// counts.
			if (lostHealth > 0.0F || (lostAbsorption > 0.0F && currentHurtTime > 0)
				|| currentHurtTime > hurtTime) {
				impactTick = tick;
				// Edge strength grows with the combined health and shield loss.
				int edgeBase = Math.round(64.0F + 128.0F * (Math.max(0.0F, lostHealth) + lostAbsorption) / maximum);
				impactAlpha = Math.clamp(edgeBase, 64, 96);
			}
			health = currentHealth;
		}

		absorption = currentAbsorption;
		hurtTime = currentHurtTime;
		lastTick = tick;

		// The flash pulses through one 2.4-tick cosine period after a hit.
		double damageAge = tick - damageTick;
		// Age 0 gives 255 and age 1.2 gives 185. From 2.4 on, or with no hit (infinite age), it
		// stays at 210.
		int flash = damageAge < 2.4
			? Math.round(220.0F + 35.0F * (float) Math.cos(damageAge * Math.PI / 1.2))
			: 210;
		float end = trail(tick);
		// The edge holds at full strength for 2 ticks, then fades out by tick 14. A
		// negative-infinity impact tick gives zero alpha.
		double fadeProgress = Math.clamp((tick - impactTick - 2.0) / 12.0, 0.0, 1.0);
		// A clamped smoothstep has zero velocity at both ends while remaining monotonic.
		double fade = 1.0 - fadeProgress * fadeProgress * (3.0 - 2.0 * fadeProgress);
		return new Frame(
			health / maximum,
			end / maximum,
			end > health ? flash : 0,
			(int) Math.round(impactAlpha * fade)
		);
	}

	private float trail(double tick) {
		// Hold the start for 2.4 ticks, then decelerate to the current health over 9.6 ticks.
		double progress = Math.clamp((tick - damageTick - 2.4) / 9.6, 0.0, 1.0);
		// Quadratic ease-out: halfway through the 9.6 ticks, a quarter of the gap remains.
		double remaining = (1.0 - progress) * (1.0 - progress);
		// The clamp keeps the trail within health..maximum, as Frame requires.
		return Math.clamp((float) (health + (trailStart - health) * remaining), health, maximum);
	}
}
