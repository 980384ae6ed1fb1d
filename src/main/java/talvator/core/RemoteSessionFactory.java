/*
 * Injection factory that builds a plain CoordinateViewModel, not a subclass, on each call to get.
 * It uses six providers: PreferencesRepository, DestroyableRegister, NativeCoordinateDisplay,
 * ReverseGeocoder, GarsConverter and RamRodCoordinateFormatter. The constructor and create only
 * keep the providers, and their values are fetched in get in declaration order. newInstance takes
 * values that are already resolved, in the same order LoadingSession passes them to its parent
 * constructor.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope
public final class RemoteSessionFactory implements ObjectFactory2<CoordinateViewModel> {
    /**
     * The providers are held unresolved, so each get receives whatever they return at that moment,
     * and these may be new objects each time.
     */
    private final Provider<PreferencesRepository> preferencesRepositoryProvider;

    private final Provider<DestroyableRegister> destroyableRegisterProvider;

    private final Provider<NativeCoordinateDisplay> coordinateDisplayProvider;

    private final Provider<ReverseGeocoder> reverseGeocoderProvider;

    private final Provider<GarsConverter> garsConverterProvider;

    private final Provider<RamRodCoordinateFormatter> ramRodFormatterProvider;

    public RemoteSessionFactory(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<DestroyableRegister> destroyableRegisterProvider, Provider<NativeCoordinateDisplay> coordinateDisplayProvider, Provider<ReverseGeocoder> reverseGeocoderProvider, Provider<GarsConverter> garsConverterProvider, Provider<RamRodCoordinateFormatter> ramRodFormatterProvider) {
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
        this.destroyableRegisterProvider = destroyableRegisterProvider;
        this.coordinateDisplayProvider = coordinateDisplayProvider;
        this.reverseGeocoderProvider = reverseGeocoderProvider;
        this.garsConverterProvider = garsConverterProvider;
        this.ramRodFormatterProvider = ramRodFormatterProvider;
    }

    public static RemoteSessionFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<DestroyableRegister> destroyableRegisterProvider, Provider<NativeCoordinateDisplay> coordinateDisplayProvider, Provider<ReverseGeocoder> reverseGeocoderProvider, Provider<GarsConverter> garsConverterProvider, Provider<RamRodCoordinateFormatter> ramRodFormatterProvider) {
        return new RemoteSessionFactory(preferencesRepositoryProvider, destroyableRegisterProvider, coordinateDisplayProvider, reverseGeocoderProvider, garsConverterProvider, ramRodFormatterProvider);
    }

    /**
     * Calling this directly with ready values skips the providers; get also builds through it.
     */
    public static CoordinateViewModel newInstance(PreferencesRepository preferencesRepository, DestroyableRegister destroyableRegister, NativeCoordinateDisplay coordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
        return new CoordinateViewModel(preferencesRepository, destroyableRegister, coordinateDisplay, reverseGeocoder, garsConverter, ramRodFormatter);
    }

    @Override
    public CoordinateViewModel get() {
        // Each call builds a new view model and nothing is cached here, so a caller that wants one
        // shared instance must keep it itself.
        return newInstance(this.preferencesRepositoryProvider.get(), this.destroyableRegisterProvider.get(), this.coordinateDisplayProvider.get(), this.reverseGeocoderProvider.get(), this.garsConverterProvider.get(), this.ramRodFormatterProvider.get());
    }
}
