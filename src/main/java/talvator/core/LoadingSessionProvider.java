/*
 * Injection factory for LoadingSession. It stores six Providers and, on each get(), asks every
 * provider for a value and passes the results to newInstance, which calls the LoadingSession
 * constructor. create() builds the factory from providers. newInstance() builds a session directly
 * from already-resolved dependencies. @ScopeOwner names the plugin scope class as a string.
 */
package talvator.core;

import javax.inject.Provider;

@TypeMarker3
@ClassList
@ScopeOwner("com.galdetix.android.bng.di.PluginScope")
public final class LoadingSessionProvider implements ObjectFactory2<LoadingSession> {
    private final Provider<PreferencesRepository> preferencesRepositoryProvider;
    private final Provider<DestroyableRegister> destroyableRegisterProvider;
    private final Provider<NativeCoordinateDisplay> nativeCoordinateDisplayProvider;
    private final Provider<ReverseGeocoder> reverseGeocoderProvider;
    private final Provider<GarsConverter> garsConverterProvider;
    private final Provider<RamRodCoordinateFormatter> ramRodCoordinateFormatterProvider;

    /**
     * Providers are only stored here. No dependency is resolved until get() is called.
     */
    public LoadingSessionProvider(Provider<PreferencesRepository> provider, Provider<DestroyableRegister> provider2, Provider<NativeCoordinateDisplay> provider3, Provider<ReverseGeocoder> provider4, Provider<GarsConverter> provider5, Provider<RamRodCoordinateFormatter> provider6) {
        this.preferencesRepositoryProvider = provider;
        this.destroyableRegisterProvider = provider2;
        this.nativeCoordinateDisplayProvider = provider3;
        this.reverseGeocoderProvider = provider4;
        this.garsConverterProvider = provider5;
        this.ramRodCoordinateFormatterProvider = provider6;
    }

    public static LoadingSessionProvider create(Provider<PreferencesRepository> provider, Provider<DestroyableRegister> provider2, Provider<NativeCoordinateDisplay> provider3, Provider<ReverseGeocoder> provider4, Provider<GarsConverter> provider5, Provider<RamRodCoordinateFormatter> provider6) {
        return new LoadingSessionProvider(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The argument order here must match LoadingSession's constructor, because the values are
     * forwarded positionally.
     */
    public static LoadingSession newInstance(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay nativeCoordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodCoordinateFormatter) {
        return new LoadingSession(preferencesRepository, destroyableRegister, nativeCoordinateDisplay, reverseGeocoder, garsConverter, ramRodCoordinateFormatter);
    }

    @Override
    public LoadingSession get() {
        // Every call constructs a new LoadingSession. Whether the dependencies inside it are
        // shared between calls depends on what each provider returns.
        return newInstance(this.preferencesRepositoryProvider.get(), this.destroyableRegisterProvider.get(), this.nativeCoordinateDisplayProvider.get(), this.reverseGeocoderProvider.get(), this.garsConverterProvider.get(), this.ramRodCoordinateFormatterProvider.get());
    }
}
