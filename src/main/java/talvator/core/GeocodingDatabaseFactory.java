package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for GeocodingDatabaseHelper.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class GeocodingDatabaseFactory implements ObjectFactory2<GeocodingDatabaseHelper> {
    private final Provider<PluginContext> pluginContextProvider;

    public GeocodingDatabaseFactory(Provider<PluginContext> pluginContextProvider) {
        this.pluginContextProvider = pluginContextProvider;
    }

    public static GeocodingDatabaseFactory create(Provider<PluginContext> pluginContextProvider) {
        return new GeocodingDatabaseFactory(pluginContextProvider);
    }

    public static GeocodingDatabaseHelper newInstance(PluginContext pluginContext) {
        return new GeocodingDatabaseHelper(pluginContext);
    }

    @Override
    public GeocodingDatabaseHelper get() {
        return newInstance(pluginContextProvider.get());
    }
}
