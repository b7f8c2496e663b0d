/*
 * Draws the HUD's custom pieces with plain rectangle fills on a GuiGraphicsExtractor: a shadowed,
 * outlined panel, a stat bar and a fading red border around the screen. The bar paints in layers:
 * panel, track, clamped progress fill, a faint per-symbol texture, an optional damage trail, the
 * 7x7 icon with its divider, and last a scaled, centred label. Later fills cover earlier ones, so
 * this order sets what stays visible. The short bar overload passes DamageFeedback.Frame.EMPTY.
 * Colours come from HudPalette.
 */
package dev.welnelio.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class HudPaint {
    /**
     * Draws the shadow first, 1 pixel right and 2 down, so the opaque body covers all of it except
     * a thin strip along the right and bottom edges.
     */
    public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        g.fill(x + 1, y + 2, x + w + 1, y + h + 2, 0x65000000);
        g.fill(x, y, x + w, y + h, HudPalette.INK);
        g.outline(x, y, w, h, HudPalette.EDGE);
    }

    public static void bar(
        GuiGraphicsExtractor g,
        int x,
        int y,
        int w,
        int h,
        float progress,
        int color,
        String text,
        Symbol symbol
    ) {
        bar(g, x, y, w, h, progress, color, text, symbol, DamageFeedback.Frame.EMPTY);
    }

    public static void bar(
        GuiGraphicsExtractor g,
        int x,
        int y,
        int w,
        int h,
        float progress,
        int color,
        String text,
        Symbol symbol,
        DamageFeedback.Frame damage
    ) {
        panel(g, x, y, w, h);

        // Layout: the icon sits at x+3, the divider at x+11, and the track runs from x+13 to 2
        // pixels short of the right edge; for w=80 that gives inner=65.
        int iconSize = 7;
        int iconX = x + 3;
        int start = x + 13;
        int end = x + w - 2;
        int inner = end - start;
        g.fill(start, y + 1, end, y + h - 1, HudPalette.TRACK);
        // Clamping keeps out-of-range progress inside the track; with inner=65 and progress 0.5,
        // round(32.5) gives 33 filled pixels.
        int fill = Math.round(inner * Math.clamp(progress, 0f, 1f));
        if (fill > 0) {
            g.fill(start, y + 1, start + fill, y + h - 1, HudPalette.alpha(color, 210));
            g.fill(start, y + h - 2, start + fill, y + h - 1, 0x25000000);
        }
        // The texture covers the whole track, filled and empty, at low alpha.
        pattern(g, start, y + 1, inner, h - 2, symbol, color);
        // The trail runs from the end of the current fill to the trail fraction; with start+33 and
        // a trail fraction of 0.8 it spans start+33 to start+52. It is drawn only while the flash
        // is visible and the trail lies ahead of the fill.
        int damageStart = start + fill;
        int damageEnd = start + Math.round(inner * damage.trailFraction());
        if (damage.flashAlpha() > 0 && damageEnd > damageStart) {
            g.fill(damageStart, y + 2, damageEnd, y + h - 1, HudPalette.alpha(HudPalette.DAMAGE, damage.flashAlpha()));
            g.fill(damageStart, y + 2, damageEnd, y + 3, HudPalette.alpha(HudPalette.DAMAGE, 255));
        }
        // Centres the 7-pixel icon vertically; for h=9 it starts at y+1.
        glyph(g, iconX, y + (h - iconSize) / 2, symbol, color);
        g.fill(x + 11, y + 1, x + 12, y + h - 1, HudPalette.EDGE);

        Font font = Minecraft.getInstance().font;
        // Bars under 10 pixels tall get smaller text; for h=9 the scaled height is 8*0.625=5, so
        // the label's top sits at y+2.
        boolean condensed = h < 10;
        float scale = condensed ? 0.625f : 0.875f;
        float textX = x + w / 2.0f;
        float textY = y + (h - 8 * scale) / 2.0f;
        // Push and pop confine the translate and scale to the label. Drawing at -width/2 in scaled
        // space centres the text on textX.
        g.pose().pushMatrix();
        g.pose().translate(textX, textY);
        g.pose().scale(scale);
        g.text(font, text, -font.width(text) / 2, 0, HudPalette.TEXT, true);
        g.pose().popMatrix();
    }

    public static void damageEdges(GuiGraphicsExtractor g, int alpha) {
        if (alpha <= 0) {
            return;
        }
        int w = g.guiWidth();
        int h = g.guiHeight();
        // The border is 10% of the smaller screen side, at least 1 pixel; a 480x270 GUI gets 27
        // layers.
        int depth = Math.max(1, Math.round(Math.min(w, h) * 0.10f));
        for (int i = 0; i < depth; i++) {
            float falloff = 1f - i / (float) depth;
            // Alpha falls off quadratically inward; with alpha 200, depth 27 and i=9, falloff is
            // 2/3 and the layer alpha is round(200*4/9)=89.
            int layerAlpha = Math.round(alpha * falloff * falloff);
            int color = HudPalette.alpha(HudPalette.DAMAGE_EDGE, layerAlpha);
            // Layers whose alpha rounds to zero are skipped and draw nothing.
            if ((color >>> 24) == 0) {
                continue;
            }
            // Each layer is a 1-pixel ring made of the top, bottom, left and right lines at inset
            // i.
            g.fill(0, i, w, i + 1, color);
            g.fill(0, h - i - 1, w, h - i, color);
            g.fill(i, 0, i + 1, h, color);
            g.fill(w - i - 1, 0, w - i, h, color);
        }
    }

    /**
     * Each constant holds 7 strings of 7 characters; '1' marks a filled icon pixel. The constant
     * also chooses the track texture in pattern.
     */
    public enum Symbol {
        HEART(new String[]{
            "0110110",
            "1111111",
            "1111111",
            "0111110",
            "0011100",
            "0001000",
            "0000000"
        }),
        ARMOR(new String[]{
            "1111111",
            "1000001",
            "1010101",
            "1010101",
            "0100010",
            "0010100",
            "0001000"
        }),
        FOOD(new String[]{
            "0110101",
            "1110101",
            "0110111",
            "0011100",
            "0010100",
            "0100010",
            "1000001"
        }),
        SPOILED(new String[]{
            "0110101",
            "1010001",
            "0010111",
            "0010100",
            "0000100",
            "0100000",
            "1000001"
        });

        private final String[] pixels;

        Symbol(String[] pixels) {
            this.pixels = pixels;
        }
    }

    /**
     * Reads exactly 7 rows of 7 characters, so each bitmap must have at least that many.
     */
    private static void glyph(GuiGraphicsExtractor g, int x, int y, Symbol symbol, int color) {
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                if (symbol.pixels[row].charAt(col) == '1') {
                    g.fill(x + col, y + row, x + col + 1, y + row + 1, color);
                }
            }
        }
    }

    /**
     * Places one pixel per column at a row chosen by the symbol, tinted with the bar colour at
     * alpha 55. HEART repeats every 16 columns and leaves the middle row only at columns 5 to 7.
     * ARMOR alternates 3 top and 3 bottom pixels. Math.max(1, h) avoids a modulo by zero on a
     * zero-height track.
     */
    private static void pattern(GuiGraphicsExtractor g, int x, int y, int w, int h, Symbol symbol, int color) {
        int pattern = HudPalette.alpha(color, 55);
        for (int col = 0; col < w; col++) {
            int row = switch (symbol) {
                case HEART -> switch (col % 16) {
                    case 5 -> 0;
                    case 7 -> 1;
                    case 6 -> h - 1;
                    default -> h / 2;
                };
                case ARMOR -> col % 6 < 3 ? 0 : h - 1;
                case FOOD -> col % Math.max(1, h);
                // This gives a scattered row; for h=7 and col=5, (35+1)%7 = 1.
                case SPOILED -> (col * 7 + col / 4) % Math.max(1, h);
            };
            g.fill(x + col, y + row, x + col + 1, y + row + 1, pattern);
            // FOOD mirrors every even column vertically, so the diagonals cross.
            if (symbol == Symbol.FOOD && col % 2 == 0) {
                g.fill(x + col, y + h - row - 1, x + col + 1, y + h - row, pattern);
            }
            if (symbol == Symbol.SPOILED && col % 4 == 0) {
                // Every fourth column gets a 2x2 patch, alternating mold (col%8==0) and rot;
                // Math.min clips the patch to the track.
                int patch = col % 8 == 0 ? HudPalette.alpha(HudPalette.MOLD, 165) : HudPalette.alpha(HudPalette.ROT, 210);
                g.fill(
                    x + col,
                    y + row,
                    x + Math.min(w, col + 2),
                    y + Math.min(h, row + 2),
                    patch
                );
            }
        }
    }

    private HudPaint() {
    }
}
