package talvator.core;

/**
 * Empty marker interface; implementers take on no methods.
 */
public interface PluginMarker {
}
