package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for the own-location view model.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class GpsStatusFactory implements ObjectFactory2<BngViewModel> {
    private final Provider<PreferencesRepository> preferencesProvider;
    private final Provider<DestroyableRegister> registerProvider;
    private final Provider<NativeCoordinateDisplay> coordinateDisplayProvider;
    private final Provider<ReverseGeocoder> reverseGeocoderProvider;
    private final Provider<GarsConverter> garsConverterProvider;
    private final Provider<RamRodCoordinateFormatter> ramRodFormatterProvider;

    public GpsStatusFactory(Provider<PreferencesRepository> preferencesProvider, Provider<DestroyableRegister> registerProvider, Provider<NativeCoordinateDisplay> coordinateDisplayProvider, Provider<ReverseGeocoder> reverseGeocoderProvider, Provider<GarsConverter> garsConverterProvider, Provider<RamRodCoordinateFormatter> ramRodFormatterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.registerProvider = registerProvider;
        this.coordinateDisplayProvider = coordinateDisplayProvider;
        this.reverseGeocoderProvider = reverseGeocoderProvider;
        this.garsConverterProvider = garsConverterProvider;
        this.ramRodFormatterProvider = ramRodFormatterProvider;
    }

    public static GpsStatusFactory create(Provider<PreferencesRepository> preferencesProvider, Provider<DestroyableRegister> registerProvider, Provider<NativeCoordinateDisplay> coordinateDisplayProvider, Provider<ReverseGeocoder> reverseGeocoderProvider, Provider<GarsConverter> garsConverterProvider, Provider<RamRodCoordinateFormatter> ramRodFormatterProvider) {
        return new GpsStatusFactory(preferencesProvider, registerProvider, coordinateDisplayProvider, reverseGeocoderProvider, garsConverterProvider, ramRodFormatterProvider);
    }

    public static BngViewModel newInstance(PreferencesRepository preferences, DestroyableRegister register, NativeCoordinateDisplay coordinateDisplay, ReverseGeocoder reverseGeocoder, GarsConverter garsConverter, RamRodCoordinateFormatter ramRodFormatter) {
        return new BngViewModel(preferences, register, coordinateDisplay, reverseGeocoder, garsConverter, ramRodFormatter);
    }

    @Override
    public BngViewModel get() {
        return newInstance(preferencesProvider.get(), registerProvider.get(), coordinateDisplayProvider.get(), reverseGeocoderProvider.get(), garsConverterProvider.get(), ramRodFormatterProvider.get());
    }
}
