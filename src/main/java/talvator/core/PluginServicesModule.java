package talvator.core;

import dagger.Provides;

/**
 * Module of the plug-in services: notifications, the dialog factory and the distance calculator.
 */
@PluginModule
public class PluginServicesModule {
    @Provides
    public NotificationFactory getNotificationFactory() {
        return new NotificationHelper();
    }

    @Provides
    public DialogFactory2 provideDialogFactory(PluginContext pluginContext, MapViewFacade mapView) {
        return new DialogFactory2(mapView, pluginContext);
    }

    @Provides
    public PositionCalculator providePositionCalculator() {
        return new PositionCalculator();
    }
}
