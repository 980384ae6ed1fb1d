package talvator.core;

import androidx.annotation.VisibleForTesting;

/**
 * Class used to keep a set of masks for ARGB color.
 * 
 */
public final class ArgbMasks {

    /**
     * Test hook; does nothing.
     */
    @VisibleForTesting
    public static void clearForTesting() {
    }

    /**
     * Keeps only bits 8 to 15, e.g. 0xFF123456 & GREEN_MASK gives 0x00003400.
     */
    public static final int GREEN_MASK = 0x0000FF00;
}
