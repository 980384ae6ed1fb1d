/*
 * Final class with no declared members, so it cannot be subclassed.
 */
package talvator.core;

public final class Markers {
}
