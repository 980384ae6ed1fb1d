// Stand-in for the host's plug-in base (com.atak.plugins.impl.AbstractPlugin): holds the map component and passes start/stop on to it.
package com.atak.plugins.impl;

import android.content.Intent;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ae;

import gov.tak.api.plugin.IServiceController;

public abstract class AbstractPlugin {
    protected final IServiceController serviceController;
    protected final ae mapComponent;

    public AbstractPlugin(IServiceController serviceController, ae mapComponent) {
        this.serviceController = serviceController;
        this.mapComponent = mapComponent;
    }

    public void onStart() {
        mapComponent.onCreate(serviceController.getService(PluginContextProvider.class).getPluginContext(), new Intent(), MapView.getMapView());
    }

    public void onStop() {
        mapComponent.onDestroy(serviceController.getService(PluginContextProvider.class).getPluginContext(), MapView.getMapView());
    }
}
