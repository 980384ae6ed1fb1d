/*
 * A final class that declares no members.
 */
package talvator.core;

public final class DrawingDefaults {

}
