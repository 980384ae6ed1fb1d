/*
 * Dagger-generated factory that builds an OfflineGeocoder by calling its constructor with seven
 * dependencies, each pulled from its own provider on every get(). The factory keeps no instance of
 * its own, so every get() produces a new geocoder. The plugin scope named in ScopeMetadata is not
 * applied anywhere in this class. The static create and provideOfflineGeocoder methods let
 * generated code build either the factory or the geocoder directly.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;

@ScopeMetadata("com.galdetix.android.bng.di.PluginScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineGeocoderFactory implements Factory<OfflineGeocoder> {
    private final Provider<LocationDao> locationDaoProvider;

    private final Provider<HostContext> hostContextProvider;

    private final Provider<MapViewFacade> mapViewProvider;

    private final Provider<PluginContext> pluginContextProvider;

    private final Provider<MessageSink> messageSinkProvider;

    private final Provider<Logger2> loggerProvider;

    private final Provider<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider;

    /**
     * Providers are only stored, never called, so building the factory creates none of the
     * dependencies.
     */
    public OfflineGeocoderFactory(Provider<LocationDao> locationDaoProvider,
                                  Provider<HostContext> hostContextProvider, Provider<MapViewFacade> mapViewProvider,
                                  Provider<PluginContext> pluginContextProvider,
                                  Provider<MessageSink> messageSinkProvider, Provider<Logger2> loggerProvider,
                                  Provider<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider) {
        this.locationDaoProvider = locationDaoProvider;
        this.hostContextProvider = hostContextProvider;
        this.mapViewProvider = mapViewProvider;
        this.pluginContextProvider = pluginContextProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.loggerProvider = loggerProvider;
        this.offlineGeocoderDatabaseProvider = offlineGeocoderDatabaseProvider;
    }

    @Override
    public OfflineGeocoder get() {
        // Each call resolves all seven providers, so any unscoped dependency is created anew for
        // every geocoder.
        return provideOfflineGeocoder(locationDaoProvider.get(), hostContextProvider.get(), mapViewProvider.get(), pluginContextProvider.get(), messageSinkProvider.get(), loggerProvider.get(), offlineGeocoderDatabaseProvider.get());
    }

    /**
     * Static entry point that generated code uses instead of the constructor; it performs no
     * checks on the providers it is given.
     */
    public static OfflineGeocoderFactory create(Provider<LocationDao> locationDaoProvider,
                                                Provider<HostContext> hostContextProvider,
                                                Provider<MapViewFacade> mapViewProvider,
                                                Provider<PluginContext> pluginContextProvider,
                                                Provider<MessageSink> messageSinkProvider,
                                                Provider<Logger2> loggerProvider,
                                                Provider<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider) {
        return new OfflineGeocoderFactory(locationDaoProvider, hostContextProvider, mapViewProvider, pluginContextProvider, messageSinkProvider, loggerProvider, offlineGeocoderDatabaseProvider);
    }

    public static OfflineGeocoder provideOfflineGeocoder(LocationDao locationDao,
                                                         HostContext hostContext, MapViewFacade mapView, PluginContext pluginContext,
                                                         MessageSink messageSink, Logger2 logger, OfflineGeocoderDatabase offlineGeocoderDatabase) {
        // Unlike the module-backed GeoJsonImporterFactory, this calls a constructor directly,
        // which cannot return null, so no null check wraps it.
        return new OfflineGeocoder(locationDao, hostContext, mapView, pluginContext, messageSink, logger, offlineGeocoderDatabase);
    }
}
