package talvator.core;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import atak.core.awg;

import com.galdetix.android.bng.dataprovider.LocationSubscriber;

/**
 * Injection factory for LocationSubscriber; the addon registry is handed over lazily, as the
 * registry itself needs the subscriber.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class LocationSubscriberFactory implements ObjectFactory2<LocationSubscriber> {
    private final Provider<AddonRegistry> addonRegistryProvider;
    private final Provider<awg> datasetProviderManagerProvider;
    private final Provider<DestroyableRegister> registerProvider;
    private final Provider<Logger2> loggerProvider;

    public LocationSubscriberFactory(Provider<AddonRegistry> addonRegistryProvider, Provider<awg> datasetProviderManagerProvider, Provider<DestroyableRegister> registerProvider, Provider<Logger2> loggerProvider) {
        this.addonRegistryProvider = addonRegistryProvider;
        this.datasetProviderManagerProvider = datasetProviderManagerProvider;
        this.registerProvider = registerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static LocationSubscriberFactory create(Provider<AddonRegistry> addonRegistryProvider, Provider<awg> datasetProviderManagerProvider, Provider<DestroyableRegister> registerProvider, Provider<Logger2> loggerProvider) {
        return new LocationSubscriberFactory(addonRegistryProvider, datasetProviderManagerProvider, registerProvider, loggerProvider);
    }

    @Override
    public LocationSubscriber get() {
        return new LocationSubscriber(DoubleCheck.lazy(FactoryAdapter.adapt(addonRegistryProvider)), datasetProviderManagerProvider.get(), registerProvider.get(), loggerProvider.get());
    }
}
