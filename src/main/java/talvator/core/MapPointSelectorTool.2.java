/*
 * Map tool that waits for a map event, turns it into a GeoPoint, hands that point to the
 * registered LocationCallback, and then asks to end itself. The constructor gives the tool a
 * random unique identifier and registers it both with the destroyable register and with the tool
 * manager under that identifier. Starting the tool pauses an optional outside lifecycle and
 * requests the tool begin. onToolBegin and onToolEnd drive the shared beginSelection and
 * endSelection helpers with the label sink, map facade and event configurator.
 */
package talvator.core;

import android.os.Bundle;

import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.UUID;

public class MapPointSelectorTool extends MapSelectionTool implements
        Listener,
        com.galdetix.android.maps.aj.a,
        Disposable {
    /**
     * A random UUID is appended so that several instances can register with the tool manager
     * without their identifiers clashing.
     */
    private static final String TOOL_ID_PREFIX = "GBRMapPointSelectorTool_";
    private static final String SELECT_TITLE = "Select Location";

    private final MapViewFacade mapView;
    private final LabelSink labelSink;
    private final ToolManagerBroadcastReceiver toolManager;
    private final MapEventConfigurator eventConfigurator;

    private LocationCallback locationCallback;
    private Lifecycle lifecycle;

    public MapPointSelectorTool(
            MapViewFacade mapView,
            DestroyableRegister destroyableRegister,
            LabelSink labelSink,
            ToolManagerBroadcastReceiver toolManager,
            MapEventConfigurator eventConfigurator) {
        super(
                mapView.getMapView(),
                TOOL_ID_PREFIX + UUID.randomUUID()
        );

        this.mapView = mapView;
        this.labelSink = labelSink;
        this.toolManager = toolManager;
        this.eventConfigurator = eventConfigurator;

        destroyableRegister.register(this);
        // unregisterTool later removes the tool from the manager under this same identifier.
        toolManager.a(getIdentifier(), this);
    }

    @Override
    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    @Override
    public void unregisterTool() {
        toolManager.a(getIdentifier());
    }

    @Override
    public void dispose() {
        // Disposal reuses onToolEnd, so a disposed tool also tears down the selection and restarts
        // any paused lifecycle.
        onToolEnd();
    }

    @Override
    public void onStart() {
        // The lifecycle passed in through setPausedLifecycle is paused while this tool holds the map.
        // onStop and onToolEnd restart it.
        if (lifecycle != null) {
            lifecycle.stop();
        }

        requestBeginTool();
    }

    @Override
    public void onStop() {
        requestEndTool();
        if (lifecycle != null) {
            lifecycle.start();
        }
    }

    @Override
    public void setPausedLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onMapEvent(com.galdetix.android.maps.ai event) {
        final GeoPoint geo = getGeoPoint(event, mapView);

        // The callback is read once into a local, so a concurrent setLocationCallback cannot replace
        // it between the null check and the call.
        LocationCallback callback = locationCallback;
        if (callback != null) {
            callback.onLocation(geo);
        }
        // Ending is requested after every event, even when no callback is set.
        requestEndTool();
    }

    @Override
    public boolean onToolBegin(Bundle extras) {
        beginSelection(
                labelSink,
                mapView,
                eventConfigurator,
                this,
                SELECT_TITLE
        );

        // Returning true accepts every begin request, whatever extras are passed.
        return true;
    }

    @Override
    public void onToolEnd() {
        endSelection(
                labelSink,
                mapView,
                eventConfigurator,
                this
        );

        if (lifecycle != null) {
            lifecycle.start();
        }
    }
}
