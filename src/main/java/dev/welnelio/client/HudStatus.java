/*
 * Pairs a required heart style with a spoiled-food flag; resolve folds separate effect flags into
 * one value.
 */
package dev.welnelio.client;

import java.util.Objects;

public record HudStatus(HudStatus.Heart heart, boolean spoiledFood) {
    public HudStatus {
        Objects.requireNonNull(heart);
    }

    public static HudStatus resolve(boolean poison, boolean wither, boolean frozen, boolean hunger) {
        // Priority is poison, then wither, then frozen, so poison and wither together give POISON.
        Heart heart = poison
            ? Heart.POISON
            : wither
                ? Heart.WITHER
                : frozen
                    ? Heart.FROZEN
                    : Heart.NORMAL;
        return new HudStatus(heart, hunger);
    }

    public enum Heart {
        NORMAL,
        POISON,
        WITHER,
        FROZEN
    }
}
