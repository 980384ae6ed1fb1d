/*
 * Declares a final class with no members, so it holds no state.
 */
package talvator.core;

public final class EmptyHolder {
}
