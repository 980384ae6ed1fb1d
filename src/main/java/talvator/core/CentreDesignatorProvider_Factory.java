package talvator.core;

@Po
@o8
@rq("com.galdetix.android.bng.di.PluginScope")
public final class CentreDesignatorProvider_Factory implements oc<CentreDesignatorProvider> {
    private final Go<PreferencesRepository> preferencesRepository;
    private final Go<DestroyableRegister> destroyableRegister;
    private final Go<NativeCoordinateDisplay> coordinateDisplay;
    private final Go<ReverseGeocoder> reverseGeocoder;
    private final Go<GarsConverter> garsConverter;
    private final Go<RamRodCoordinateFormatter> ramRodFormatter;

    public CentreDesignatorProvider_Factory(
            Go<PreferencesRepository> preferencesRepository,
            Go<DestroyableRegister> destroyableRegister,
            Go<NativeCoordinateDisplay> coordinateDisplay,
            Go<ReverseGeocoder> reverseGeocoder,
            Go<GarsConverter> garsConverter,
            Go<RamRodCoordinateFormatter> ramRodFormatter) {
        this.preferencesRepository = preferencesRepository;
        this.destroyableRegister = destroyableRegister;
        this.coordinateDisplay = coordinateDisplay;
        this.reverseGeocoder = reverseGeocoder;
        this.garsConverter = garsConverter;
        this.ramRodFormatter = ramRodFormatter;
    }

    /**
     * Only wraps the sources. Nothing is fetched until get() is called.
     */
    public static CentreDesignatorProvider_Factory create(
            Go<PreferencesRepository> preferencesRepository,
            Go<DestroyableRegister> destroyableRegister,
            Go<NativeCoordinateDisplay> coordinateDisplay,
            Go<ReverseGeocoder> reverseGeocoder,
            Go<GarsConverter> garsConverter,
            Go<RamRodCoordinateFormatter> ramRodFormatter) {
        return new CentreDesignatorProvider_Factory(
                preferencesRepository,
                destroyableRegister,
                coordinateDisplay,
                reverseGeocoder,
                garsConverter,
                ramRodFormatter);
    }

    /**
     * Builds the provider from values the caller already holds, without using any source.
     */
    public static CentreDesignatorProvider newInstance(
            PreferencesRepository preferencesRepository,
            DestroyableRegister destroyableRegister,
            NativeCoordinateDisplay coordinateDisplay,
            ReverseGeocoder reverseGeocoder,
            GarsConverter garsConverter,
            RamRodCoordinateFormatter ramRodFormatter) {
        return new CentreDesignatorProvider(
                preferencesRepository,
                destroyableRegister,
                coordinateDisplay,
                reverseGeocoder,
                garsConverter,
                ramRodFormatter);
    }

    @Override
    public CentreDesignatorProvider get() {
        return newInstance(
                preferencesRepository.get(),
                destroyableRegister.get(),
                coordinateDisplay.get(),
                reverseGeocoder.get(),
                garsConverter.get(),
                ramRodFormatter.get());
    }
}
