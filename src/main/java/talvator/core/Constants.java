/*
 * A final class that declares no members, so it holds no state.
 */
package talvator.core;

public final class Constants {
}
