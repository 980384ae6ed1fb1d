/*
 * Injection factory that makes a new TdalAddonBroadcastReceiver on every call to get, built from
 * what the AddonRegistry and Logger2 providers return at that moment. create and the constructor
 * only store the providers, while newInstance builds from values that are already resolved.
 */
package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class TdalReceiverFactory implements ObjectFactory2<TdalAddonBroadcastReceiver> {
    private final Provider<AddonRegistry> addonRegistryProvider;

    private final Provider<Logger2> loggerProvider;

    public TdalReceiverFactory(Provider<AddonRegistry> addonRegistryProvider, Provider<Logger2> loggerProvider) {
        this.addonRegistryProvider = addonRegistryProvider;
        this.loggerProvider = loggerProvider;
    }

    public static TdalReceiverFactory create(Provider<AddonRegistry> addonRegistryProvider, Provider<Logger2> loggerProvider) {
        return new TdalReceiverFactory(addonRegistryProvider, loggerProvider);
    }

    public static TdalAddonBroadcastReceiver newInstance(AddonRegistry addonRegistry, Logger2 logger) {
        return new TdalAddonBroadcastReceiver(addonRegistry, logger);
    }

    @Override
    public TdalAddonBroadcastReceiver get() {
        // The registry provider is asked before the logger provider, so any work they do when
        // resolving happens in that order.
        return newInstance(this.addonRegistryProvider.get(), this.loggerProvider.get());
    }
}
