/*
 * Creates GarsGridOverlay objects from three providers, which are read in the order preferences,
 * logger, map view facade. Each get() call takes one value from each provider and passes them to
 * newInstance, which callers that already hold the three objects can also use directly.
 */
package com.galdetix.android.bng.overlays.gars;

import talvator.core.ClassList;
import talvator.core.Logger2;
import talvator.core.MapViewFacade;
import talvator.core.ObjectFactory2;
import talvator.core.PluginScope;
import talvator.core.PreferencesRepository;
import javax.inject.Provider;
import talvator.core.TypeMarker3;

@ClassList @TypeMarker3 @PluginScope("com.galdetix.android.bng.di.PluginScope") public final class GarsGridOverlay_Factory implements ObjectFactory2<GarsGridOverlay> {
    private final Provider<PreferencesRepository> preferenceRepositoryProvider;

    private final Provider<Logger2> loggerProvider;

    private final Provider<MapViewFacade> pluginMapViewProvider;

    @Override
    public GarsGridOverlay get() {
        // newInstance uses new, so every call builds a separate overlay; sharing one overlay has
        // to come from how the provider of this factory is scoped.
        return newInstance(preferenceRepositoryProvider.get(), loggerProvider.get(), pluginMapViewProvider.get());
    }

    public GarsGridOverlay_Factory(Provider<PreferencesRepository> preferenceRepositoryProvider,
                                   Provider<Logger2> loggerProvider,
                                   Provider<MapViewFacade> pluginMapViewProvider) {
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.pluginMapViewProvider = pluginMapViewProvider;
    }

    public static GarsGridOverlay_Factory create(Provider<PreferencesRepository> preferenceRepositoryProvider,
                                                 Provider<Logger2> loggerProvider,
                                                 Provider<MapViewFacade> pluginMapViewProvider) {
        return new GarsGridOverlay_Factory(preferenceRepositoryProvider, loggerProvider, pluginMapViewProvider);
    }

    /**
     * The order differs from GarsGridManager_Factory, which takes the map view first, because each
     * factory follows its own class's constructor.
     */
    public static GarsGridOverlay newInstance(PreferencesRepository preferenceRepository,
                                              Logger2 logger, MapViewFacade pluginMapView) {
        return new GarsGridOverlay(preferenceRepository, logger, pluginMapView);
    }
}
