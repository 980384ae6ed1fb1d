package talvator.core;

/**
 * Actions and extras are matched by exact string, so changing a value cuts off any sender or
 * receiver still using the old one.
 */
public class IntentConstants {
    /**
     * Intent to add an iconset
     */
    public static final String ICONSET_ADD_ACTION = "com.galdetix.android.icons.ADD_ICONSET";

    /**
     * Extra for Intents and Bundles to store the filepath of a file
     */
    public static final String EXTRA_FILEPATH = "filepath";

    /**
     * Intent to begin a MapTool
     */
    public static final String BEGIN_TOOL_ACTION = "com.galdetix.android.maps.toolbar.BEGIN_TOOL";

    /**
     * Extra for Intents and Bundles to store the tool type
     */
    public static final String EXTRA_TOOL = "tool";

    /**
     * Extra for Intents and Bundles to store a map item UID
     */
    public static final String EXTRA_UID = "uid";

    /**
     * Extra for Intents and Bundles to store whether to show the details
     */
    public static final String EXTRA_SHOW_DETAILS = "showDetails";

    /**
     * Intent for an ALERT event
     */
    public static final String ALERT_EVENT_ACTION = "com.galdetix.android.emergency.ALERT_EVENT";

    /**
     * Intent for a CANCEL event
     */
    public static final String CANCEL_EVENT_ACTION = "com.galdetix.android.emergency.CANCEL_EVENT";

    /**
     * Intent to remove an ALERT
     */
    public static final String REMOVE_ALERT_ACTION = "com.galdetix.android.emergency.REMOVE_ALERT";

    /**
     * Extra for Intents and Bundles to store a CoT Event
     */
    public static final String EXTRA_COTEVENT = "cotevent";

    /**
     * Throwing means even reflective construction yields no instance.
     */
    private IntentConstants() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }
}
