/*
 * Final class with no members, no fields and no methods.
 */
package talvator.core;

public final class NoOpHelper {
}
