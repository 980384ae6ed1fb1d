/*
 * Holds fixed default values for precision, scale and a delay.
 */
package talvator.core;

public final class GridDefaults {
    public static final int DEFAULT_PRECISION = 10;

    public static final float DEFAULT_SCALE = 40.0F;

    private static final int DEFAULT_DELAY = 1200;
}
