/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package talvator.core;

public final class EmptyBngMarker {
}
