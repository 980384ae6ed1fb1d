/*
 * Declares an empty final class with no fields or methods.
 */
package talvator.core;

public final class Placeholder {
}
