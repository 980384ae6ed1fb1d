package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class CoordinatorFactory implements ObjectFactory2<GeocodingNotifier> {
    /**
     * Supplies HostContext; settingsProvider supplies NotificationFactory despite its name.
     */
    private final Provider<HostContext> contextProvider;
    private final Provider<NotificationFactory> settingsProvider;

    public CoordinatorFactory(Provider<HostContext> contextProvider, Provider<NotificationFactory> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CoordinatorFactory create(Provider<HostContext> contextProvider, Provider<NotificationFactory> settingsProvider) {
        return new CoordinatorFactory(contextProvider, settingsProvider);
    }

    public static GeocodingNotifier newInstance(HostContext hostContext, NotificationFactory notificationFactory) {
        return new GeocodingNotifier(hostContext, notificationFactory);
    }

    @Override
    public GeocodingNotifier get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get());
    }
}
