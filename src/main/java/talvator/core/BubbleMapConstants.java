/*
 * Holds the bubble map's type and overlay key strings and some numeric constants, plus five
 * test-visible reset hooks whose bodies are empty, so calling them has no effect.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import atak.core.aqp;

public final class BubbleMapConstants {
    @aqp
    public static final String BUBBLE_MAP_TYPE = "b-m-p-s-m";

    @aqp
    public static final String OVERLAY_KEY = "BUBBLE_MAP_VISUALISATION_OVERLAY";

    /**
     * Equals 0xFFFFFF: it keeps the low 24 colour bits of an int and clears the alpha byte.
     */
    public static final int RGB_MASK = 16777215;

    /**
     * Equals 0x40000000, an alpha byte of 0x40 with all colour bits zero.
     */
    public static final int ALPHA_QUARTER = 1073741824;

    public static final double EPSILON = 0.01;

    @VisibleForTesting
    public static void clearCache() {
    }

    @VisibleForTesting
    public static void resetState() {
    }

    @VisibleForTesting
    public static void clearListeners() {
    }

    @VisibleForTesting
    public static void releaseResources() {
    }

    @VisibleForTesting
    public static void clearSelection() {
    }
}
