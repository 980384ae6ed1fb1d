/*
 * Empty final class that declares no fields, methods or constructors.
 */
package talvator.core;

public final class Constants3 {
}
