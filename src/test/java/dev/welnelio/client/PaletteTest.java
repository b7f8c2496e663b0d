/*
 * Checks HudPalette's health colors and alpha clamp, HudStatus heart priority, and Oklch range
 * checks and gamut handling.
 */
package dev.welnelio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PaletteTest {
	@Test
	void healthThresholdsAndStatusHearts() {
		assertEquals(HudPalette.RED, HudPalette.health(0.25F, HudStatus.Heart.NORMAL));
		// Exactly half is still yellow; green begins above 0.5.
		assertEquals(HudPalette.YELLOW, HudPalette.health(0.5F, HudStatus.Heart.NORMAL));
		assertEquals(HudPalette.GREEN, HudPalette.health(0.51F, HudStatus.Heart.NORMAL));
		assertEquals(HudPalette.FROZEN, HudPalette.health(0.1F, HudStatus.Heart.FROZEN));
		// When several flags are set, poison wins over wither, and wither wins over the others set
		// with it.
		assertEquals(HudStatus.Heart.POISON, HudStatus.resolve(true, true, true, false).heart());
		assertEquals(HudStatus.Heart.WITHER, HudStatus.resolve(false, true, true, false).heart());
		assertEquals(HudStatus.Heart.FROZEN, HudStatus.resolve(false, false, true, true).heart());
		// Alpha is clamped to 0..255 and replaces the old top byte.
		assertEquals(0xFF123456, HudPalette.alpha(0x00123456, 300));
		assertEquals(0x00123456, HudPalette.alpha(0xFF123456, -5));
	}

	@Test
	void oklchRejectsOutOfRangeAndClipsOutOfGamut() {
		assertThrows(IllegalArgumentException.class, () -> new Oklch(1.2, 0, 0));
		assertThrows(IllegalArgumentException.class, () -> new Oklch(0.5, -0.1, 0));
		// Chroma 0.4 at hue 150 still yields an opaque color.
		assertEquals(0xFF, new Oklch(0.7, 0.4, 150).argb() >>> 24);
		assertEquals(0xFFFFFFFF, new Oklch(1, 0, 0).argb());
	}
}
