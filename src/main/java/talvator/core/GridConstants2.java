/*
 * Final class holding one private double constant set to 1.1.
 */
package talvator.core;

public final class GridConstants2 {
	private static final double EARTH_SCALE = 1.1;
}
