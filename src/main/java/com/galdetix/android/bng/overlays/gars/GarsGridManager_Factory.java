/*
 * Builds GarsGridManager objects for dependency injection in the plugin scope named in the
 * annotation. The five providers are stored when the factory is constructed. Each get() call calls
 * get() on every provider in a fixed order: map view, overlay, logger, preferences, destroyable
 * register. It passes the results to newInstance, which calls the GarsGridManager constructor in
 * that same order. create is a static alternative to the constructor, and newInstance lets a
 * caller that already holds all five objects bypass the providers.
 */
package com.galdetix.android.bng.overlays.gars;

import talvator.core.ClassList;
import talvator.core.DestroyableRegister;
import talvator.core.Logger2;
import talvator.core.MapViewFacade;
import talvator.core.ObjectFactory2;
import talvator.core.PluginScope;
import talvator.core.PreferencesRepository;
import javax.inject.Provider;
import talvator.core.TypeMarker3;

@ClassList @TypeMarker3 @PluginScope("com.galdetix.android.bng.di.PluginScope") public final class GarsGridManager_Factory implements ObjectFactory2<GarsGridManager> {
    private final Provider<MapViewFacade> pluginMapViewProvider;

    private final Provider<GarsGridOverlay> garsGridOverlayProvider;

    private final Provider<Logger2> loggerProvider;

    private final Provider<PreferencesRepository> preferenceRepositoryProvider;

    private final Provider<DestroyableRegister> destroyableRegisterProvider;

    @Override
    public GarsGridManager get() {
        // Provider.get() runs on every call, so whether managers share an overlay or map view
        // depends on how each provider is scoped, not on this factory.
        return newInstance(pluginMapViewProvider.get(), garsGridOverlayProvider.get(), loggerProvider.get(), preferenceRepositoryProvider.get(), destroyableRegisterProvider.get());
    }

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public GarsGridManager_Factory(Provider<MapViewFacade> pluginMapViewProvider,
                                   Provider<GarsGridOverlay> garsGridOverlayProvider,
                                   Provider<Logger2> loggerProvider,
                                   Provider<PreferencesRepository> preferenceRepositoryProvider,
                                   Provider<DestroyableRegister> destroyableRegisterProvider) {
        this.pluginMapViewProvider = pluginMapViewProvider;
        this.garsGridOverlayProvider = garsGridOverlayProvider;
        this.loggerProvider = loggerProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.destroyableRegisterProvider = destroyableRegisterProvider;
    }

    public static GarsGridManager_Factory create(Provider<MapViewFacade> pluginMapViewProvider,
                                                 Provider<GarsGridOverlay> garsGridOverlayProvider,
                                                 Provider<Logger2> loggerProvider,
                                                 Provider<PreferencesRepository> preferenceRepositoryProvider,
                                                 Provider<DestroyableRegister> destroyableRegisterProvider) {
        return new GarsGridManager_Factory(pluginMapViewProvider, garsGridOverlayProvider, loggerProvider, preferenceRepositoryProvider, destroyableRegisterProvider);
    }

    /**
     * Argument order must match the GarsGridManager constructor; the five parameter types are all
     * different, so a wrong order fails to compile instead of silently swapping values.
     */
    public static GarsGridManager newInstance(MapViewFacade pluginMapView,
                                              GarsGridOverlay garsGridOverlay, Logger2 logger,
                                              PreferencesRepository preferenceRepository,
                                              DestroyableRegister destroyableRegister) {
        return new GarsGridManager(pluginMapView, garsGridOverlay, logger, preferenceRepository, destroyableRegister);
    }
}
