/*
 * Injection factory that builds a new TdalAddonBroadcastSender from an IntentRouter and a Logger2
 * each time get() is called. create() builds the factory from providers, and newSender() builds a
 * sender from resolved values.
 */
package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;

@TypeMarker3
@ClassList
@ScopeOwner("com.galdetix.android.bng.di.PluginScope")
public final class TdalAddonBroadcastSenderProvider implements ObjectFactory2<TdalAddonBroadcastSender> {

    private final Provider<IntentRouter> routerProvider;
    private final Provider<Logger2> loggerProvider;

    public TdalAddonBroadcastSenderProvider(Provider<IntentRouter> routerProvider, Provider<Logger2> loggerProvider) {
        this.routerProvider = routerProvider;
        this.loggerProvider = loggerProvider;
    }

    public static TdalAddonBroadcastSenderProvider create(Provider<IntentRouter> routerProvider, Provider<Logger2> loggerProvider) {
        return new TdalAddonBroadcastSenderProvider(routerProvider, loggerProvider);
    }

    public static TdalAddonBroadcastSender newSender(IntentRouter router, Logger2 logger) {
        return new TdalAddonBroadcastSender(router, logger);
    }

    @Override
    public TdalAddonBroadcastSender get() {
        // Both providers are queried again on every call, and a new sender is constructed.
        return newSender(this.routerProvider.get(), this.loggerProvider.get());
    }
}
