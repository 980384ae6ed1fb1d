/*
 * Empty final class that declares no fields or methods.
 */
package talvator.core;

public final class PluginConstants4 {
}
