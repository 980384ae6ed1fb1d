/*
 * Opens a coordinate-entry dialog for either a bare point or a map marker, using the host context
 * both to build the dialog and to look up its title. showPointEditor passes the caller's listener
 * straight to the dialog. showMarkerEditor wraps its callback in EditCallback, which on completion
 * moves and persists the marker, recenters the camera, and reports the new point together with a
 * string built by the preferences object. Apart from the shared map facade, nothing is kept
 * between dialogs: each call builds its own preferences object and listener.
 */
package talvator.core;

import com.galdetix.app.m;
import com.galdetix.coremap.conversions.CoordinateFormat;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * Holds no per-dialog state, so one instance can open any number of editors in turn.
 */
public class CoordinatePickerDialog {
    private final MapViewFacade mapView;

    public CoordinatePickerDialog(MapViewFacade mapView) {
        this.mapView = mapView;
    }

    public void showPointEditor(
            GeoPoint geoPoint,
            atak.core.eg.a pointEditListener) {

        // A new preferences object is built on every call, from the map view's context rather than
        // the host context used for the dialog.
        CoordinateFormat coordinateFormat = new com.galdetix.android.preference.c(mapView.getMapView().getContext()).j();

        // A null point is passed on as null metadata instead of being wrapped, so callers may open
        // the editor without a starting coordinate.
        GeoPointMetaData geoPointMetaData =
                geoPoint == null ? null : new GeoPointMetaData(geoPoint);

        // Same call shape as showMarkerEditor, except the third argument is fixed to true where
        // the marker version passes the marker's own movable flag, and the listener is the
        // caller's, so nothing here updates a marker.
        atak.core.eg
                .a(mapView.getHostContext().getContext())
                .a(
                        mapView.getHostContext().getContext().getString(m.o.rb_coord_title),
                        geoPointMetaData,
                        true,
                        mapView.getFocusMetaData(),
                        coordinateFormat,
                        false, pointEditListener);
    }

    public void showMarkerEditor(
            com.galdetix.android.maps.ar marker,
            PointSelectionCallback pointSelectionCallback) {

        com.galdetix.android.preference.c preferences = new com.galdetix.android.preference.c(mapView.getMapView().getContext());
        CoordinateFormat coordinateFormat = preferences.j();

        // The same preferences instance is reused later in EditCallback.a to build the string
        // handed to the caller.
        EditCallback callback =
                new EditCallback(preferences, marker, pointSelectionCallback);

        atak.core.eg
                .a(mapView.getHostContext().getContext())
                .a(
                        mapView.getHostContext().getContext().getString(m.o.rb_coord_title),
                        marker.getGeoPointMetaData(),
                        marker.getMovable(),
                        mapView.getFocusMetaData(),
                        coordinateFormat,
                        false,
                        callback);
    }

    /**
     * Completion handler for one showMarkerEditor dialog; as an inner class it reaches the
     * enclosing mapView for persisting and camera moves.
     */
    private class EditCallback implements atak.core.eg.a {
        private com.galdetix.android.preference.c preferences;
        private com.galdetix.android.maps.ar marker;
        private PointSelectionCallback pointSelectionCallback;

        public EditCallback(
                com.galdetix.android.preference.c preferences,
                com.galdetix.android.maps.ar marker,
                PointSelectionCallback pointSelectionCallback) {
            this.preferences = preferences;
            this.marker = marker;
            this.pointSelectionCallback = pointSelectionCallback;
        }

        public void a(String geoPointString, GeoPointMetaData geoPointMetaData,
                      String UID) {
            // The marker is updated and persisted before the camera moves and before the caller is
            // told, so by the time onPointSelected runs the marker already holds the new point.
            marker.setPoint(geoPointMetaData);
            marker.persist(
                    mapView.getMapEventDispatcher(),
                    null,
                    getClass()
            );

            GeoPoint geoPoint = geoPointMetaData.get();
            mapView.getCameraController().setCenterPoint(geoPoint, false);

            // Built from the marker's point as just set by setPoint, not from the geoPointString
            // the dialog supplied.
            String lastPoint = preferences.a(marker.getGeoPointMetaData(), true);

            pointSelectionCallback.onPointSelected(geoPointMetaData, lastPoint);
        }
    }
}
