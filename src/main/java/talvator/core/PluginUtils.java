/*
 * Empty final class; only the implicit public constructor exists.
 */
package talvator.core;

public final class PluginUtils {
}
