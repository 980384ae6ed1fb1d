/*
 * Single interface over a MapView: the static create call wraps one MapView in a MapViewAdapter,
 * and callers then reach the map's camera, layers, overlays, listeners, projection, coordinate
 * conversion and device identity through it. Listener and layer methods come in add and remove
 * pairs keyed by instance, event type or layer position, so a removal must pass the same key and
 * object that were used to add.
 */
package talvator.core;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.bb;
import com.galdetix.android.maps.bk;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.GaldeTixView;
import com.galdetix.map.layer.Layer;
import com.galdetix.map.opengl.GLAntiMeridianHelper;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

import java.util.List;

public interface MapViewFacade {

    /**
     * Each call builds a new MapViewAdapter around the given MapView, so two calls give two
     * distinct facades over one view.
     */
    static MapViewFacade create(MapView mapView) {
        return new MapViewAdapter(mapView);
    }

    MapView getMapView();

    com.galdetix.android.maps.ap getMapTouchController();

    com.galdetix.android.maps.aj getMapEventDispatcher();

    com.galdetix.map.c getCamera();

    /**
     * Pairs with lookupProperty, which reads by the same string key and returns a plain Object the
     * caller must cast.
     */
    void setProperty(String property, Object value);

    com.galdetix.android.maps.am getMapItem(String uid);

    bb getRootGroup();

    GeoBounds getBounds();

    double getMaxMapTilt();

    GeoPointMetaData getCenterPoint();

    /**
     * The order is latitude, longitude, scale, rotation, tilt. Latitude comes before longitude, so
     * swapping them moves the view elsewhere.
     */
    void setViewport(double latitude, double longitude, double scale, double rotation, double tilt, boolean animate);

    HostContext getHostContext();

    /**
     * Paired with getSelfMarker, which returns the same marker type.
     */
    void setSelfMarker(com.galdetix.android.maps.ar marker);

    String getDeviceUid();

    /**
     * Paired with getDeviceCallsign; the device uid has a getter only.
     */
    void setDeviceCallsign(String callsign);

    void setRelativeScaling(float scaling);

    /**
     * Counterpart of removeOnMapMovedListener; pass the same instance to remove it.
     */
    void addOnMapMovedListener(GaldeTixView.h listener);

    /**
     * Counterpart of removeTouchListener; removeTouchListenerIfPresent also removes it and reports
     * whether this instance was registered.
     */
    void addTouchListener(int insertionIndex, View.OnTouchListener listener);

    void removeTouchListener(View.OnTouchListener listener);

    void addOverlay(com.galdetix.android.overlay.a overlay);

    com.galdetix.map.g getRenderSurface();

    Bundle getGPUInfo();

    bk getMapData();

    void removeKeyListener(View.OnKeyListener listener);

    void addGenericMotionListener(View.OnGenericMotionListener listener);

    void setAutoSelectProjection(boolean enabled);

    /**
     * Listeners are keyed by an event type string; unregisterListener needs the same type and the
     * same instance.
     */
    void registerListener(String eventType, com.galdetix.android.maps.aj.a listener);

    boolean removeTouchListenerIfPresent(View.OnTouchListener listener);

    com.galdetix.android.maps.ar getSelfMarker();

    void setProjection(Projection p);

    com.galdetix.android.overlay.a createOverlay(com.galdetix.android.maps.ak rootGroup,
            com.galdetix.android.user.d.f filter, String iconUri);

    ShapeRenderer getCameraController();

    double getFramerate();

    double computeScale(double mapDetail);

    com.galdetix.map.layer.raster.ab getRasterLayerAt(GeoPoint p);

    void addKeyListener(View.OnKeyListener listener);

    double getMaxZoom();

    /**
     * Layers are grouped by a MapView.a position; insertLayer adds at an index within that group,
     * and removeLayer has one form for a single layer and one taking only the position.
     */
    void addLayer(MapView.a position, Layer layer);

    com.galdetix.android.overlay.a getOverlayFor(com.galdetix.android.maps.ak rootGroup,
            com.galdetix.android.user.d.f filter);

    void insertLayer(MapView.a position, int index, Layer l);

    boolean handleMotionEvent(MotionEvent e);

    void removeLayer(MapView.a position, Layer l);

    void postInvalidate();

    /**
     * Takes a center point and a radius in screen pixels and returns geographic bounds.
     */
    GeoBounds boundsAround(GeoPoint center, double pixelRadius);

    void removeGenericMotionListener(View.OnGenericMotionListener listener);

    /**
     * Takes a GeoPoint and returns a PointD; toGeoPoint has the opposite signature, while
     * pointAtScreen takes raw float x and y and returns point metadata instead.
     */
    PointD toScreenPoint(GeoPoint p);

    Object lookupProperty(String property);

    GLAntiMeridianHelper getAntiMeridianHelper();

    void hideLayer(MapView.a position);

    void removeOnMapMovedListener(GaldeTixView.h listener);

    String getDeviceCallsign();

    GeoPoint toGeoPoint(PointD p);

    GeoPointMetaData pointAtScreen(float x, float y);

    double getMinMapTilt();

    boolean dispatchKeyEvent(KeyEvent e);

    GeoPointMetaData getFocusMetaData();

    boolean isNavigating();

    void unregisterListener(String eventType, com.galdetix.android.maps.aj.a listener);

    double getDensity();

    void removeLayer(MapView.a position);

    PointD getFocusPoint();

    com.galdetix.android.overlay.c findOverlay(String name);

    List<Layer> getLayers(MapView.a position);
}
