/*
 * Final class holding one private float tolerance of 0.01.
 */
package talvator.core;

public final class ToleranceConstants {

    private static final float TOLERANCE = 0.01f;
}
