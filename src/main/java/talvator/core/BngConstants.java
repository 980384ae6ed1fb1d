/*
 * Holds fixed sampling and numeric limits (30 samples, a precision of 4, values from 0 to 200.0)
 * plus test-visible reset methods whose bodies do nothing.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

public final class BngConstants {

    public final static int SAMPLE_COUNT = 30;

    public static final int PRECISION = 4;

    public static final double MIN_VALUE = 0;
    public static final double MAX_VALUE = 200.0;

    @VisibleForTesting
    public static void resetLocation() {
    }

    @VisibleForTesting
    public static void resetCache() {
    }

    @VisibleForTesting
    public static void resetElevation() {
    }

    @VisibleForTesting
    public static void resetPreferences() {
    }
}
