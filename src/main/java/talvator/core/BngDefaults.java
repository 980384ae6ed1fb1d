/*
 * A final class with no members or behaviour.
 */
package talvator.core;

public final class BngDefaults {
}
