/*
 * Final class with no members beyond its implicit constructor.
 */
package talvator.core;

public final class PluginSupport {
}
