package talvator.core;

import javax.inject.Provider;

/**
 * Supplies the preferences repository from BngModule.provideBng.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class LocationCallbackFactory implements ObjectFactory2<PreferencesRepository> {
    private final Provider<HostContext> hostContextProvider;
    private final Provider<CoordinateSystemRepository> coordSystemRepositoryProvider;

    public LocationCallbackFactory(Provider<HostContext> hostContextProvider, Provider<CoordinateSystemRepository> coordSystemRepositoryProvider) {
        this.hostContextProvider = hostContextProvider;
        this.coordSystemRepositoryProvider = coordSystemRepositoryProvider;
    }

    public static LocationCallbackFactory create(Provider<HostContext> hostContextProvider, Provider<CoordinateSystemRepository> coordSystemRepositoryProvider) {
        return new LocationCallbackFactory(hostContextProvider, coordSystemRepositoryProvider);
    }

    public static PreferencesRepository newInstance(HostContext hostContext, CoordinateSystemRepository coordSystemRepository) {
        return BngModule.provideBng(hostContext, coordSystemRepository);
    }

    @Override
    public PreferencesRepository get() {
        return newInstance(hostContextProvider.get(), coordSystemRepositoryProvider.get());
    }
}
