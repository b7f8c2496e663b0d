/*
 * Places 16-pixel effect cells on an 18-pixel pitch above the health bar, filling rows left to
 * right from the bottom row upward. Effects that do not fit are counted as overflow.
 */
package dev.welnelio.client;

public record EffectLayout(int x, int bottomY, int columns, int rows, int visible, int overflow) {
	public static final int SIZE = 16;
	public static final int STEP = 18;

	public EffectLayout {
		if (x < 0 || bottomY < 0 || columns < 1 || rows < 0 || visible < 0 || overflow < 0) {
			throw new IllegalArgumentException("Invalid effect grid");
		}
	}

	public static EffectLayout forHud(HudLayout hud, int requested, boolean air) {
		if (requested < 0) {
			throw new IllegalArgumentException("Negative effect count");
		}
		// The cell count per row fits the bar width with no trailing gap: a 182-wide bar gives
		// (182 + 2) / 18 = 10 columns.
		int columns = Math.max(1, (hud.width() + STEP - SIZE) / STEP);
		int bottom = Math.max(STEP, hud.hpY() - (air ? 10 : 2));
		int rows = Math.ceilDiv(requested, columns);
		int top = bottom - (rows == 0 ? 0 : SIZE + (rows - 1) * STEP);
		boolean portraitOverlap = hud.barX() < hud.portraitX() + hud.portraitSize()
			&& hud.barX() + hud.width() > hud.portraitX()
			&& top < hud.portraitY() + hud.portraitSize()
			&& bottom > hud.portraitY();
		if (portraitOverlap) {
			bottom = Math.max(STEP, Math.min(bottom, hud.portraitY() - 2));
		}
		int capacity = columns * Math.max(1, (bottom - 2 + STEP - SIZE) / STEP);
		int drawn = Math.min(requested, capacity);
		// One extra is counted because the last visible cell shows the "+N" badge instead of an
		// icon.
		int hiddenOverflow = requested > capacity ? requested - capacity + 1 : 0;
		return new EffectLayout(hud.barX(), bottom, columns, Math.ceilDiv(drawn, columns), drawn, hiddenOverflow);
	}

	public int cellX(int index) {
		return x + index % columns * STEP;
	}

	public int cellY(int index) {
		return bottomY - SIZE - index / columns * STEP;
	}
}
