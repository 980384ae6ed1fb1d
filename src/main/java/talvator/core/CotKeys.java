/*
 * Holds string key constants. The class has only static members and a throwing private
 * constructor, so it acts purely as a namespace.
 */
package talvator.core;

public class CotKeys {

    /**
     * Throws even when invoked through reflection, which keeps the class from ever being
     * instantiated.
     */
    private CotKeys() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }


    /**
     * The values mix camelCase, snake_case and a capitalised form, so changing a single letter
     * produces a different key.
     */
    public static final String ARCHIVE = "archive";
    public static final String AUTO_STALE_DURATION = "autoStaleDuration";
    public static final String CALLSIGN = "callsign";
    public static final String COLOR = "color";
    public static final String EDITABLE = "editable";
    public static final String ENTRY = "entry";
    public static final String HOW = "how";
    public static final String ICON_URI = "iconUri";
    public static final String LAST_UPDATE_TIME = "lastUpdateTime";
    public static final String MAX_RENDER_SCALE = "maxRenderScale";
    public static final String MENU = "menu";
    public static final String MIN_RENDER_SCALE = "minRenderScale";
    public static final String MOVABLE = "movable";
    public static final String NEVERCOT = "nevercot";
    public static final String PARENT_CALLSIGN = "parent_callsign";
    public static final String PARENT_TYPE = "parent_type";
    public static final String PARENT_UID = "parent_uid";
    public static final String PRODUCTION_TIME = "production_time";
    public static final String REMOVABLE = "removable";
    public static final String ICONSET_PATH = "IconsetPath";
    public static final String COT_DEFAULT_STALE_SECONDS = "cotDefaultStaleSeconds";
    public static final String TYPE = "type";

    /**
     * Both deprecated keys stay public, so existing references still compile but raise a
     * deprecation warning.
     */
    @Deprecated
    public static final String KEY_M_G = "m-g";
    @Deprecated
    public static final String KEY_H_G_I_G_O = "h-g-i-g-o";

}
