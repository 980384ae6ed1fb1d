/*
 * Declares a final class with no members, state or behaviour, which cannot be subclassed.
 */
package talvator.core;

public final class EmptyHolder2 {
}
