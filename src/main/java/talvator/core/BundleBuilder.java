package talvator.core;

import dagger.Provides;

/**
 * Module that builds the pan handler driving the centre designator from map moves.
 */
@PluginModule
public interface BundleBuilder {
    @Provides
    static MapViewPanHandler buildPanHandler(CentreDesignatorProvider centreDesignator, DestroyableRegister register, MapViewFacade mapView, Logger2 logger) {
        return new MapViewPanHandler(centreDesignator, register, mapView, logger);
    }
}
