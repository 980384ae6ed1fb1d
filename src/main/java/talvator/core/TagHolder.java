/*
 * Exposes WindsAloftSource's simple class name as a constant tag.
 */
package talvator.core;

public final class TagHolder {
public static final String getTag() { return TAG; }
    private static final String TAG = WindsAloftSource.class.getSimpleName();
}
