/*
 * Injection factory that builds a new GeocodingNotifier on each call to get. get asks its two
 * providers for a HostContext and a NotificationFactory at that moment, not when the factory is
 * created. create and the constructor only store the providers. newInstance builds the notifier
 * from values that are already resolved and skips the providers.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class CoordinatorFactory implements ObjectFactory2<GeocodingNotifier> {
    /**
     * Supplies HostContext; notificationFactoryProvider supplies NotificationFactory.
     */
    private final Provider<HostContext> contextProvider;
    private final Provider<NotificationFactory> notificationFactoryProvider;

    public CoordinatorFactory(Provider<HostContext> contextProvider, Provider<NotificationFactory> notificationFactoryProvider) {
        this.contextProvider = contextProvider;
        this.notificationFactoryProvider = notificationFactoryProvider;
    }

    public static CoordinatorFactory create(Provider<HostContext> contextProvider, Provider<NotificationFactory> notificationFactoryProvider) {
        return new CoordinatorFactory(contextProvider, notificationFactoryProvider);
    }

    public static GeocodingNotifier newInstance(HostContext hostContext, NotificationFactory notificationFactory) {
        return new GeocodingNotifier(hostContext, notificationFactory);
    }

    @Override
    public GeocodingNotifier get() {
        // The context provider is asked before the notification factory provider, so any work they
        // do when resolving happens in that order.
        return newInstance(this.contextProvider.get(), this.notificationFactoryProvider.get());
    }
}
