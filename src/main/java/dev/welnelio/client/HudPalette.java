/*
 * Holds the HUD's colours as packed ARGB ints, most given in OKLCH (lightness 0–1, chroma, hue in
 * degrees) and converted through Oklch when the class loads. It also has helpers that pick a
 * health colour and replace a colour's alpha byte.
 */
package dev.welnelio.client;

public final class HudPalette {
    /**
     * INK is the only constant with partial alpha (238); the rest come out fully opaque, either
     * from Oklch.argb or from the literal.
     */
    public static final int INK = alpha(HudPalette.color(0.19, 0.015, 80), 238);
    public static final int EDGE = HudPalette.color(0.48, 0.035, 83);
    public static final int TEXT = HudPalette.color(0.94, 0.025, 85);
    public static final int GREEN = HudPalette.color(0.71, 0.135, 148);
    public static final int YELLOW = HudPalette.color(0.80, 0.145, 88);
    public static final int RED = HudPalette.color(0.66, 0.185, 27);
    public static final int ARMOR = HudPalette.color(0.76, 0.055, 245);
    public static final int FOOD = HudPalette.color(0.77, 0.105, 65);
    public static final int ENERGY = HudPalette.color(0.91, 0.075, 105);
    public static final int AIR = HudPalette.color(0.87, 0.055, 205);
    public static final int TRACK = HudPalette.color(0.26, 0.012, 83);
    public static final int SHADOW = HudPalette.color(0.13, 0.010, 83);
    public static final int DAMAGE = 0xFFF4B0AF;
    public static final int DAMAGE_EDGE = HudPalette.color(0.60, 0.220, 25);
    public static final int POISON = HudPalette.color(0.68, 0.135, 120);
    public static final int WITHER = HudPalette.color(0.43, 0.055, 305);
    public static final int FROZEN = HudPalette.color(0.82, 0.085, 230);
    public static final int SPOILED = HudPalette.color(0.61, 0.090, 111);
    public static final int MOLD = HudPalette.color(0.82, 0.080, 135);
    public static final int ROT = HudPalette.color(0.31, 0.035, 90);
    public static final int BUFF = HudPalette.color(0.72, 0.090, 155);
    public static final int DEBUFF = HudPalette.color(0.71, 0.115, 27);

    public static int health(float fraction) {
        // Thresholds are inclusive: 0.25 gives RED, 0.50 gives YELLOW and 0.51 gives GREEN.
        return fraction <= 0.25f ? RED : fraction <= 0.50f ? YELLOW : GREEN;
    }

    public static int health(float fraction, HudStatus.Heart heart) {
        // A status heart overrides the fraction-based colour; only NORMAL looks at the fraction.
        return switch (heart) {
            case NORMAL -> health(fraction);
            case POISON -> POISON;
            case WITHER -> WITHER;
            case FROZEN -> FROZEN;
        };
    }

    public static int alpha(int rgb, int alpha) {
        // Keeps the RGB bits and replaces the top byte with the clamped alpha, so alpha 300
        // becomes 255 and -5 becomes 0.
        return (rgb & 0x00FFFFFF) | (Math.clamp(alpha, 0, 255) << 24);
    }

    private static int color(double l, double c, double h) {
        return new Oklch(l, c, h).argb();
    }

    private HudPalette() {
    }
}
