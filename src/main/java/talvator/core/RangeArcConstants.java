/*
 * Shared constants for the range arc tool: a default colour, a type string, two bearings, a range
 * limit in metres, an arrow suffix and display titles.
 */
package talvator.core;

import android.graphics.Color;

import atak.core.NonNull2;

/**
 * Range arc marker constants.
 */
public final class RangeArcConstants {

    // Default arc properties
    public static final int DEFAULT_COLOR = Color.LTGRAY;
    private static final double DEFAULT_RADIUS = 100.0;

    // CoT type for range arcs
    public static final @NonNull2 String RANGE_ARC_TYPE = "b-m-p-s-m";

    public static final double UNIT_SCALE = 1.0;

    private static final int NO_SELECTION = -1;

    private static final double HALF_TURN_DEGREES = 180.0;

    /**
     * These two bearings are opposite each other: 315 + 180 = 495, and 495 − 360 = 135.
     */
    public static final double NORTHWEST_BEARING = 315.0;
    public static final double SOUTHEAST_BEARING = 135.0;

    public static final double MAX_RANGE_METERS = 10000.0;

    // Arrow marker naming convention
    public static final @NonNull2 String ARROW_SUFFIX = "_arrow";

    // Marker titles
    public static final @NonNull2 String RANGE_ARC_MARKER_TITLE = "Range Arc Marker";
    public static final @NonNull2 String RANGE_ARC_TOOL_TITLE = "Range Arc Tool";
}
