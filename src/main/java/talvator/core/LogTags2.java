/*
 * Holds one log tag, the simple class name of PreferenceExporter, computed once when the class
 * loads.
 */
package talvator.core;

public final class LogTags2 {
    private static final String tag = PreferenceExporter.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
