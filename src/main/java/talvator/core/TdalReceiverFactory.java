package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class TdalReceiverFactory implements ObjectFactory2<TdalAddonBroadcastReceiver> {
    private final Provider<AddonRegistry> settingsProvider;

    private final Provider<Logger2> hostProvider;

    public TdalReceiverFactory(Provider<AddonRegistry> settingsProvider, Provider<Logger2> hostProvider) {
        this.settingsProvider = settingsProvider;
        this.hostProvider = hostProvider;
    }

    public static TdalReceiverFactory create(Provider<AddonRegistry> settingsProvider, Provider<Logger2> hostProvider) {
        return new TdalReceiverFactory(settingsProvider, hostProvider);
    }

    public static TdalAddonBroadcastReceiver newInstance(AddonRegistry addonRegistry, Logger2 logger) {
        return new TdalAddonBroadcastReceiver(addonRegistry, logger);
    }

    @Override
    public TdalAddonBroadcastReceiver get() {
        return newInstance(this.settingsProvider.get(), this.hostProvider.get());
    }
}
