package talvator.core;

/**
 * Marker annotation; declares nothing.
 */
public @interface PluginMarker {
}
