/*
 * String keys marked @aqp, plus one shared instance. The private constructor prevents any further
 * instances.
 */
package talvator.core;

import atak.core.aqp;

public final class MapGestureKeys {

    private MapGestureKeys() {
        /* private for singletons */
    }

    @aqp
    public static final String ZOOM_X = "zoomX";

    @aqp
    public static final String DELTA_X = "deltaX";

    @aqp
    public static final String DELTA_Y = "deltaY";

    @aqp
    public static final String ENABLED = "enabled";

    @aqp
    public static final String VIDEO_SOURCE = "videoSource";

    @aqp
    public static final String FOCUS = "focus";

    @aqp
    public static final String SPEED = "speed";

    @aqp
    public static final MapGestureKeys INSTANCE = new MapGestureKeys();

}
