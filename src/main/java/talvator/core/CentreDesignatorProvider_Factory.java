/*
 * Builds a CentreDesignatorProvider from six injected dependencies for Dagger. The constructor and
 * create each store one Provider per dependency. get asks every provider for a value and hands the
 * values to newInstance, which calls the CentreDesignatorProvider constructor. The factory keeps
 * no built instance, so each get call constructs a new object.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

@ClassList
@TypeMarker3
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class CentreDesignatorProvider_Factory implements Factory<CentreDesignatorProvider> {
    /**
     * Each field holds a Provider rather than a value, so no dependency is resolved until get
     * runs.
     */
    private final Provider<PreferencesRepository> preferencesRepository;
    private final Provider<DestroyableRegister> destroyableRegister;
    private final Provider<NativeCoordinateDisplay> coordinateDisplay;
    private final Provider<ReverseGeocoder> reverseGeocoder;
    private final Provider<GarsConverter> garsConverter;
    private final Provider<RamRodCoordinateFormatter> ramRodFormatter;

    public CentreDesignatorProvider_Factory(
            Provider<PreferencesRepository> preferencesRepository,
            Provider<DestroyableRegister> destroyableRegister,
            Provider<NativeCoordinateDisplay> coordinateDisplay,
            Provider<ReverseGeocoder> reverseGeocoder,
            Provider<GarsConverter> garsConverter,
            Provider<RamRodCoordinateFormatter> ramRodFormatter) {
        this.preferencesRepository = preferencesRepository;
        this.destroyableRegister = destroyableRegister;
        this.coordinateDisplay = coordinateDisplay;
        this.reverseGeocoder = reverseGeocoder;
        this.garsConverter = garsConverter;
        this.ramRodFormatter = ramRodFormatter;
    }

    /**
     * Static route to the same factory as the constructor, taking the six providers in the same
     * order.
     */
    public static CentreDesignatorProvider_Factory create(
            Provider<PreferencesRepository> preferencesRepository,
            Provider<DestroyableRegister> destroyableRegister,
            Provider<NativeCoordinateDisplay> coordinateDisplay,
            Provider<ReverseGeocoder> reverseGeocoder,
            Provider<GarsConverter> garsConverter,
            Provider<RamRodCoordinateFormatter> ramRodFormatter) {
        return new CentreDesignatorProvider_Factory(
                preferencesRepository,
                destroyableRegister,
                coordinateDisplay,
                reverseGeocoder,
                garsConverter,
                ramRodFormatter);
    }

    /**
     * Lets code that already holds the six values build the provider without any Provider; get
     * also goes through here, so both routes share one constructor call.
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
        // Each provider is asked once per call, in field order, and the results are passed
        // straight on.
        return newInstance(
                preferencesRepository.get(),
                destroyableRegister.get(),
                coordinateDisplay.get(),
                reverseGeocoder.get(),
                garsConverter.get(),
                ramRodFormatter.get());
    }
}
