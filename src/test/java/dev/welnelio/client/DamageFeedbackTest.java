/*
 * Feeds DamageFeedback.sample health, max health, shield, hurt timer and tick, and checks the
 * returned Frame's health and trail fractions, flash alpha and edge alpha across hits, heals,
 * shield loss, resets and bad input.
 */
package dev.welnelio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DamageFeedbackTest {
	private final DamageFeedback damage = new DamageFeedback();

	/** Seeds 20 of 20 health at tick 0, then loses 6 at tick 1. */
	private DamageFeedback.Frame hit() {
		damage.sample(20, 20, 0, 0, 0);
		return damage.sample(14, 20, 0, 10, 1);
	}

	@Test
	void hitHoldsTheTrailThenEasesItDownWhileTheFlashPulses() {
		DamageFeedback.Frame frame = hit();
		assertEquals(0.7F, frame.healthFraction(), 1e-6);
		assertEquals(1.0F, frame.trailFraction(), 1e-6);
		assertEquals(255, frame.flashAlpha());
		// The trail is still held at 2.2 ticks. The flash reads 185 here and 210 at 8.2, so it
		// pulses rather than fading steadily.
		frame = damage.sample(14, 20, 0, 9, 2.2);
		assertEquals(1.0F, frame.trailFraction(), 1e-6);
		assertEquals(185, frame.flashAlpha());
		// Halfway through the ease a quarter of the 6 lost points remains.
		frame = damage.sample(14, 20, 0, 4, 8.2);
		// 14 + 6 / 4 = 15.5 points, so 0.775.
		assertEquals(15.5F / 20, frame.trailFraction(), 1e-6);
		assertEquals(210, frame.flashAlpha());
		frame = damage.sample(14, 20, 0, 0, 13);
		assertEquals(frame.healthFraction(), frame.trailFraction());
		assertEquals(0, frame.flashAlpha());
	}

	@Test
	void healingSnapsAndASecondHitStartsFromTheHigherPoint() {
		hit();
		damage.sample(14, 20, 0, 4, 8.2);
		// A further loss to 12 in the middle of the ease keeps the trail at 15.5, instead of
		// restarting from 20 or dropping to 12.
		assertEquals(15.5F / 20, damage.sample(12, 20, 0, 10, 8.2).trailFraction(), 1e-6);
		// 16 is above the 15.5 trail, so the trail snaps to health, 16 / 20 = 0.8.
		DamageFeedback.Frame healed = damage.sample(16, 20, 0, 9, 9);
		assertEquals(0.8F, healed.trailFraction(), 1e-6);
		assertEquals(0, healed.flashAlpha());
	}

	@Test
	void edgeAlphaFollowsTheLossAndFadesBy14Ticks() {
		damage.sample(20, 20, 0, 0, 0);
		assertEquals(70, damage.sample(19, 20, 0, 10, 1).edgeAlpha());
		// hit() seeds at tick 0 after this sample at tick 1. That backwards clock resets the
		// state, so 96 comes from a fresh 6-point loss, against 70 for a 1-point loss.
		assertEquals(96, hit().edgeAlpha());
		int fading = damage.sample(14, 20, 0, 4, 8.2).edgeAlpha();
		assertTrue(fading > 0 && fading < 96);
		assertEquals(0, damage.sample(14, 20, 0, 0, 15).edgeAlpha());
	}

	@Test
	void shieldLossCountsOnlyWhileTheHurtTimerRuns() {
		damage.sample(20, 20, 4, 0, 0);
		assertEquals(0, damage.sample(20, 20, 2, 0, 1).edgeAlpha());
		// Re-seeds shield 4 while the timer runs, so dropping to 2 counts. Health is unchanged,
		// hence no flash.
		damage.sample(20, 20, 4, 5, 2);
		DamageFeedback.Frame frame = damage.sample(20, 20, 2, 4, 3);
		assertEquals(77, frame.edgeAlpha());
		assertEquals(0, frame.flashAlpha());
	}

	@Test
	void maxHealthChangeOrBackwardsClockResets() {
		hit();
		assertEquals(DamageFeedback.Frame.EMPTY.edgeAlpha(), damage.sample(14, 24, 0, 10, 2).edgeAlpha());
		hit();
		// Tick 0.5 comes before the last sample at 1.
		DamageFeedback.Frame frame = damage.sample(14, 20, 0, 10, 0.5);
		assertEquals(frame.healthFraction(), frame.trailFraction());
		assertEquals(0, frame.edgeAlpha());
	}

	@Test
	void invalidSampleThrows() {
		assertThrows(IllegalArgumentException.class, () -> damage.sample(10, 0, 0, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> damage.sample(Float.NaN, 20, 0, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> damage.sample(10, 20, -1, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> damage.sample(10, 20, 0, 0, Double.POSITIVE_INFINITY));
	}
}
