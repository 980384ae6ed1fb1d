/*
 * Declares an empty final class that has no fields or methods.
 */
package talvator.core;

public final class GeometryFieldUtils {}
