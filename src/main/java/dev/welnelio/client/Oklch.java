/*
 * Converts an OKLCH colour to a packed, opaque sRGB int. The constructor rejects non-finite
 * values, lightness outside 0–1 and negative chroma. Hue may be any finite angle.
 */
package dev.welnelio.client;

public record Oklch(double lightness, double chroma, double hue) {
    public Oklch {
        if (!Double.isFinite(lightness) || lightness < 0 || lightness > 1
            || !Double.isFinite(chroma) || chroma < 0
            || !Double.isFinite(hue)) {
            throw new IllegalArgumentException("Invalid OKLCH color");
        }
    }

    public int argb() {
        // Hue and chroma become Oklab a and b; the cubed LMS values then map linearly to linear
        // sRGB.
        double radians = Math.toRadians(hue);
        double currentChroma = chroma;
        // Reduce chroma until the color fits inside the sRGB gamut.
        while (true) {
            double a = currentChroma * Math.cos(radians);
            double b = currentChroma * Math.sin(radians);
            double l = Math.pow(lightness + 0.3963377774 * a + 0.2158037573 * b, 3);
            double m = Math.pow(lightness - 0.1055613458 * a - 0.0638541728 * b, 3);
            double s = Math.pow(lightness - 0.0894841775 * a - 1.2914855480 * b, 3);

            double red = 4.0767416621 * l - 3.3077115913 * m + 0.2309699292 * s;
            double green = -1.2684380046 * l + 2.6097574011 * m - 0.3413193965 * s;
            double blue = -0.0041960863 * l - 0.7034186147 * m + 1.7076147010 * s;
            // Each pass that falls outside the gamut multiplies chroma by 0.9. The loop ends once
            // the colour fits, or once chroma drops below 1e-5, where channel clamps what remains.
            if (currentChroma < 0.00001
                || red >= 0 && red <= 1 && green >= 0 && green <= 1 && blue >= 0 && blue <= 1) {
                return 0xFF000000 | channel(red) << 16 | channel(green) << 8 | channel(blue);
            }
            currentChroma *= 0.9;
        }
    }

    private static int channel(double value) {
        // Clamps linear light to 0–1, then applies the sRGB transfer curve; 0 maps to 0 and 1 to
        // 255.
        double linear = Math.clamp(value, 0, 1);
        double srgb = linear <= 0.0031308
            ? 12.92 * linear
            : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
        return (int) Math.round(srgb * 255);
    }
}
