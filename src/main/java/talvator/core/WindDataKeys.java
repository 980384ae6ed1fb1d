/*
 * Holds string key constants for wind data, each carrying the aqp annotation. It also holds a tag
 * taken from WindOverlayManager's simple class name, computed once at class load and returned by
 * getTag.
 */
package talvator.core;

import atak.core.aqp;

public final class WindDataKeys {
    @aqp
    public static final String WIND_DATA = "wind_data";

    @aqp
    public static final String TIME_DATA_FETCHED = "time_data_fetched";

    @aqp
    public static final String OFFSET_TIME = "offset_time";

    @aqp
    public static final String WIND_ALTITUDES = "wind_altitudes";

    @aqp
    public static final String WIND_SPEEDS = "wind_speeds";

    @aqp
    public static final String WIND_DIRECTIONS = "wind-directions";

    private static final String TAG = WindOverlayManager.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
