/*
 * Declares a final class that has no fields or methods.
 */
package talvator.core;

public final class GridUtils {
}
