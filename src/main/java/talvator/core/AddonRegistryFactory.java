/*
 * Builds AddonRegistry objects from six injected providers. The constructor, or create(), only
 * stores the providers. Each get() call then pulls one value from every provider and hands them to
 * newInstance, which calls the AddonRegistry constructor. newInstance can also be called directly
 * when the six dependencies are already at hand.
 */
package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;
import com.galdetix.android.bng.dataprovider.LocationSubscriber;

@ClassList
@TypeMarker3
@ScopeName("com.galdetix.android.bng.di.PluginScope")
public final class AddonRegistryFactory implements ObjectFactory2<AddonRegistry> {
    /**
     * Providers are kept rather than their values, so nothing is resolved until get() runs.
     */
    private final Provider<PluginContext> pluginContextProvider;

    private final Provider<MapViewFacade> mapViewFacadeProvider;

    private final Provider<TdalAddonBroadcastSender> senderProvider;

    private final Provider<LocationSubscriber> subscriberProvider;

    private final Provider<Logger2> loggerProvider;

    private final Provider<DestroyableRegister> destroyableRegisterProvider;

    public AddonRegistryFactory(Provider<PluginContext> pluginContextProvider, Provider<MapViewFacade> mapViewFacadeProvider, Provider<TdalAddonBroadcastSender> senderProvider, Provider<LocationSubscriber> subscriberProvider, Provider<Logger2> loggerProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
        this.pluginContextProvider = pluginContextProvider;
        this.mapViewFacadeProvider = mapViewFacadeProvider;
        this.senderProvider = senderProvider;
        this.subscriberProvider = subscriberProvider;
        this.loggerProvider = loggerProvider;
        this.destroyableRegisterProvider = destroyableRegisterProvider;
    }

    /**
     * Static equivalent of the constructor; it stores the same six providers in the same order.
     */
    public static AddonRegistryFactory create(Provider<PluginContext> pluginContextProvider, Provider<MapViewFacade> mapViewFacadeProvider, Provider<TdalAddonBroadcastSender> senderProvider, Provider<LocationSubscriber> subscriberProvider, Provider<Logger2> loggerProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
        return new AddonRegistryFactory(pluginContextProvider, mapViewFacadeProvider, senderProvider, subscriberProvider, loggerProvider, destroyableRegisterProvider);
    }

    /**
     * Parameters follow the AddonRegistry constructor order, and each call constructs a new
     * registry.
     */
    public static AddonRegistry newInstance(PluginContext pluginContext, MapViewFacade mapViewFacade, TdalAddonBroadcastSender tdalAddonBroadcastSender, LocationSubscriber locationSubscriber, Logger2 logger, DestroyableRegister destroyableRegister) {
        return new AddonRegistry(pluginContext, mapViewFacade, tdalAddonBroadcastSender, locationSubscriber, logger, destroyableRegister);
    }

    @Override
    public AddonRegistry get() {
        // Every provider is queried on each call, in parameter order. Whether repeated calls share
        // dependency objects depends only on what those providers return.
        return newInstance(this.pluginContextProvider.get(), this.mapViewFacadeProvider.get(), this.senderProvider.get(), this.subscriberProvider.get(), this.loggerProvider.get(), this.destroyableRegisterProvider.get());
    }
}
