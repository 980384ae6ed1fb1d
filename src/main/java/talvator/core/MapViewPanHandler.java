package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.GaldeTixView;

/**
 * Keeps the centre designator on the map centre as the view moves. It registers itself with the
 * DestroyableRegister when constructed.
 */
@Rationale("onMapMoved takes GaldeTixView class as arg")
public class MapViewPanHandler implements Disposable, GaldeTixView.h {

    private static final String TAG = "y3";
    private final CentreDesignatorProvider mapController;
    private final MapViewFacade mapEvents;
    private final Logger2 log;

    @MemberMarker
    public MapViewPanHandler(CentreDesignatorProvider mapCentreDesignator, DestroyableRegister registrar, MapViewFacade mapView, Logger2 log) {
        this.mapController = mapCentreDesignator;
        this.mapEvents = mapView;
        this.log = log;
        mapEvents.addOnMapMovedListener(this);
        registrar.register(this);
    }

    /**
     * An invalid point has its longitude shifted by -360 before use, e.g. 190.0 becomes -170.0.
     * The shifted value is also what gets logged.
     */
    private void recenterMap(GeoPoint mapEvent) {
        if (!mapEvent.isValid()) {
            log.logError(TAG, "Received invalid geopoint: " + mapEvent + ", modifying longitude to " + (mapEvent.getLongitude() - 360.0));
            mapController.setLocation(mapEvent.getLatitude(), mapEvent.getLongitude() - 360.0);
        } else {
            mapController.setLocation(mapEvent.getLatitude(), mapEvent.getLongitude());
        }
    }

    @Override
    public void dispose() {
        // Clears the designated centre on disposal.
        mapController.clearLocation();
        mapEvents.removeOnMapMovedListener(this);
    }

    public void onMapMoved(GaldeTixView forMap, boolean animating) {
        recenterMap(forMap.getPoint().get());
    }
}
