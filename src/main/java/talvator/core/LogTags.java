package talvator.core;

/**
 * Holds one log tag, the simple name of WindDataParser.
 */
public final class LogTags {

    private static final String TAG = WindDataParser.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
