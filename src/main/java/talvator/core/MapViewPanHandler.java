package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.GaldeTixView;

@Rationale("onMapMoved takes GaldeTixView class as arg")
public class MapViewPanHandler implements Disposable, GaldeTixView.h {

    /**
     * Log tag used for the invalid-point message.
     */
    private static final String TAG = "y3";
    private final CentreDesignatorProvider centreDesignator;
    private final MapViewFacade mapView;
    private final Logger2 log;

    @MemberMarker
    public MapViewPanHandler(CentreDesignatorProvider mapCentreDesignator, DestroyableRegister registrar, MapViewFacade mapView, Logger2 log) {
        this.centreDesignator = mapCentreDesignator;
        this.mapView = mapView;
        this.log = log;
        mapView.addOnMapMovedListener(this);
        registrar.register(this);
    }

    private void setCentre(GeoPoint centre) {
        // An invalid point is logged and its longitude shifted by -360, so 190 becomes -170.
        // Latitude is passed unchanged in both branches.
        if (!centre.isValid()) {
            log.logError(TAG, "Received invalid geopoint: " + centre + ", modifying longitude to " + (centre.getLongitude() - 360.0));
            centreDesignator.setLocation(centre.getLatitude(), centre.getLongitude() - 360.0);
        } else {
            centreDesignator.setLocation(centre.getLatitude(), centre.getLongitude());
        }
    }

    @Override
    public void dispose() {
        // Clears the designated location before detaching, so no stale centre remains after
        // disposal.
        centreDesignator.clearLocation();
        mapView.removeOnMapMovedListener(this);
    }

    /**
     * Each map move pushes the map's current point to the centre designator.
     */
    public void onMapMoved(GaldeTixView forMap, boolean animating) {
        setCentre(forMap.getPoint().get());
    }
}
