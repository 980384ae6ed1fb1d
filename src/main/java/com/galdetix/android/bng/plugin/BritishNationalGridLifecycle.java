/*
 * Plugin entry point that connects the British National Grid map component to the host's plugin
 * lifecycle. The constructor gets the plugin context through the service controller and wraps the
 * host context and the map view. It builds the component graph with BngComponentFactory and then
 * hands the finished component and the controller to AbstractPlugin.
 */
package com.galdetix.android.bng.plugin;

import talvator.core.BngComponentFactory;
import talvator.core.HostContext;
import talvator.core.MapViewFacade;
import talvator.core.PluginContext;

import com.atak.plugins.impl.AbstractPlugin;
import com.atak.plugins.impl.PluginContextProvider;
import com.galdetix.android.bng.BritishNationalGridMapComponent;
import com.galdetix.android.maps.MapView;

import gov.tak.api.plugin.IServiceController;

public class BritishNationalGridLifecycle extends AbstractPlugin {
    /**
     * MapView.getMapView() must already return a map view when this runs, because its context is
     * read during construction.
     */
    public BritishNationalGridLifecycle(IServiceController serviceController) {
        // The map component is built from the plugin's context, the host's context and the map view.
        super(serviceController, new BritishNationalGridMapComponent(BngComponentFactory.builder()
                .setPluginContext(PluginContext.of(serviceController.getService(PluginContextProvider.class).getPluginContext()))
                .setContextModule(HostContext.of(MapView.getMapView().getContext()))
                .setMapView(MapViewFacade.create(MapView.b))
                .build()));
    }
}
