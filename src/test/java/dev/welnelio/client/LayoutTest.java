/*
 * Checks the numbers HudLayout.forViewport and EffectLayout.forHud produce, with no drawing.
 */
package dev.welnelio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LayoutTest {
	@Test
	void effectGridColumnsOverflowAndAirGap() {
		HudLayout wide = HudLayout.forViewport(480, 270, false);
		EffectLayout grid = EffectLayout.forHud(wide, 3, false);
		assertEquals(10, grid.columns());
		assertEquals(wide.hpY() - 2, grid.bottomY());
		// With the last flag set the grid ends 8 px higher, 10 above the hp row instead of 2.
		assertEquals(wide.hpY() - 10, EffectLayout.forHud(wide, 3, true).bottomY());
		// A viewport 80 px high shows 10 of the 13 cells.
		EffectLayout full = EffectLayout.forHud(HudLayout.forViewport(480, 80, false), 13, false);
		assertEquals(10, full.visible());
		assertEquals(4, full.overflow());
	}

	@Test
	void portraitClearsTheOffhandAndRisesOnANarrowScreenAboveTheGrid() {
		assertEquals(105, HudLayout.forViewport(480, 270, false).portraitX());
		assertEquals(76, HudLayout.forViewport(480, 270, true).portraitX());
		assertEquals(224, HudLayout.forViewport(480, 270, false).portraitY());
		HudLayout narrow = HudLayout.forViewport(250, 270, false);
		// At 250 px wide the portrait rises from 224 to 162.
		assertEquals(162, narrow.portraitY());
		// Three rows would reach into the raised portrait, so the grid ends 2 px above it.
		assertEquals(160, EffectLayout.forHud(narrow, 25, false).bottomY());
		// Five effects need no rise and end at 217.
		assertEquals(217, EffectLayout.forHud(narrow, 5, false).bottomY());
	}
}
