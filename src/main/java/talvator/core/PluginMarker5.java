/*
 * Empty interface that declares no methods and no behaviour.
 */
package talvator.core;

public interface PluginMarker5
{
}
