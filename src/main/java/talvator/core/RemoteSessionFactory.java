package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope
public final class RemoteSessionFactory implements ObjectFactory2<CoordinateViewModel> {
    /**
     * Field names do not describe what they supply; each field delivers the type in its
     * declaration.
     */
    private final Provider<PreferencesRepository> storeProvider;

    private final Provider<DestroyableRegister> locationProvider;

    private final Provider<NativeCoordinateDisplay> connectionProvider;

    private final Provider<ReverseGeocoder> routeProvider;

    private final Provider<GarsConverter> settingsProvider;

    private final Provider<RamRodCoordinateFormatter> cacheProvider;

    public RemoteSessionFactory(Provider<PreferencesRepository> storeProvider, Provider<DestroyableRegister> locationProvider, Provider<NativeCoordinateDisplay> connectionProvider, Provider<ReverseGeocoder> routeProvider, Provider<GarsConverter> settingsProvider, Provider<RamRodCoordinateFormatter> cacheProvider) {
        this.storeProvider = storeProvider;
        this.locationProvider = locationProvider;
        this.connectionProvider = connectionProvider;
        this.routeProvider = routeProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RemoteSessionFactory create(Provider<PreferencesRepository> storeProvider, Provider<DestroyableRegister> locationProvider, Provider<NativeCoordinateDisplay> connectionProvider, Provider<ReverseGeocoder> routeProvider, Provider<GarsConverter> settingsProvider, Provider<RamRodCoordinateFormatter> cacheProvider) {
        return new RemoteSessionFactory(storeProvider, locationProvider, connectionProvider, routeProvider, settingsProvider, cacheProvider);
    }

    public static CoordinateViewModel newInstance(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay coordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
        return new CoordinateViewModel(preferencesRepository, destroyableRegister, coordinateDisplay, reverseGeocoder, garsConverter, ramRodFormatter);
    }

    @Override
    public CoordinateViewModel get() {
        // Provider values are passed in newInstance's order: preferences, register, display,
        // geocoder, GARS converter, formatter.
        return newInstance(this.storeProvider.get(), this.locationProvider.get(), this.connectionProvider.get(), this.routeProvider.get(), this.settingsProvider.get(), this.cacheProvider.get());
    }
}
