// Stand-in for the host's map view (com.galdetix.android.maps.MapView): holds the items, centre, self marker, event dispatcher and named components.
package com.galdetix.android.maps;

import android.content.Context;
import android.view.View;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.layer.Layer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends com.galdetix.map.GaldeTixView {
    /** The host's one map view. */
    public static MapView b;

    /** Layer slots. */
    public enum a { c, e, g }

    private final aj mapEventDispatcher = new aj();
    private final bb rootGroup = new bb();
    private ar selfMarker = new ar("SELF");
    private final Map<String, Object> components = new HashMap<>();
    // No centre until the map first moves (as at start-up, before the view has a position).
    private GeoPointMetaData centre = new GeoPointMetaData(new GeoPoint(Double.NaN, Double.NaN));

    public MapView(Context context) {
        super(context);
        b = this;
    }

    /** This device's uid. */
    public static String getDeviceUid() {
        return "ANDROID-0000000000000000";
    }

    public static MapView getMapView() {
        return b;
    }

    public aj getMapEventDispatcher() {
        return mapEventDispatcher;
    }

    public bb getRootGroup() {
        return rootGroup;
    }

    public ar getSelfMarker() {
        return selfMarker;
    }

    public GeoPointMetaData getCenterPoint() {
        return centre;
    }

    /** The raster layer under a point: the stand-in has none. */
    public com.galdetix.map.layer.raster.ab a(GeoPoint point) {
        return null;
    }

    public Object b(String name) {
        return components.get(name);
    }

    public void a(String name, Object component) {
        components.put(name, component);
    }

    private final Map<a, List<Layer>> layers = new EnumMap<>(a.class);

    /** Adds a layer on top of a slot. */
    public void a(a slot, Layer layer) {
        c(slot).add(layer);
    }

    /** Inserts a layer into a slot at an index. */
    public void a(a slot, int index, Layer layer) {
        c(slot).add(index, layer);
    }

    /** Removes a layer from a slot. */
    public void b(a slot, Layer layer) {
        c(slot).remove(layer);
    }

    /** The layers of a slot. */
    public List<Layer> c(a slot) {
        return layers.computeIfAbsent(slot, s -> new ArrayList<>());
    }

    // The view, its camera and its listeners, as MapViewFacade reaches them.
    private final com.galdetix.map.g renderer = new com.galdetix.map.g(this);
    private final ao overlayManager = new ao();
    private final List<View.OnTouchListener> touchListeners = new ArrayList<>();
    private final List<View.OnKeyListener> keyListeners = new ArrayList<>();
    private final List<View.OnGenericMotionListener> motionListeners = new ArrayList<>();
    private double scale = 1 / 50000d;
    private double rotation;
    private double tilt;
    private String callsign = "HOST";

    /** Moves the map: centre, scale, rotation and tilt; the map-moved listeners hear of it. */
    public void updateView(double latitude, double longitude, double scale, double rotation, double tilt, boolean animate) {
        centre = new GeoPointMetaData(new GeoPoint(latitude, longitude));
        this.scale = scale;
        this.rotation = rotation;
        this.tilt = tilt;
        onMapMoved(animate);
    }

    @Override
    public GeoPointMetaData getPoint() { return centre; }
    public GeoPointMetaData getPointWithElevation() { return centre; }
    public com.galdetix.map.g getRenderer3() { return renderer; }
    public ao getMapOverlayManager() { return overlayManager; }
    public double getMapScale() { return scale; }
    public double getMapRotation() { return rotation; }
    public double getMapTilt() { return tilt; }
    public double getMapResolution() { return 1 / ((getResources().getDisplayMetrics().densityDpi / 0.0254) * scale); }
    public double getMaxMapTilt() { return 85; }
    public double getMinMapTilt() { return 0; }
    public double getFramerate() { return 0; }
    public double b(double mapDetail) { return mapDetail * scale; }
    public boolean a() { return false; }
    public boolean isContinuousScrollEnabled() { return true; }
    public void setSelfMarker(ar marker) { selfMarker = marker; }
    public void setComponentExtra(String key, Object value) { a(key, value); }
    public am a(String uid) { return rootGroup.b(uid); }
    public android.graphics.PointF forward(GeoPoint point) { return new android.graphics.PointF((float) point.getLongitude(), (float) -point.getLatitude()); }
    public GeoPointMetaData inverse(float x, float y) { return new GeoPointMetaData(new GeoPoint(-y, x)); }
    /** Upper left, upper right, lower right and lower left of what the view shows: its size at its resolution around the centre, in forward's plane (degrees of the mean sphere). */
    public GeoPoint[] getGeoCorners() {
        android.graphics.PointF c = forward(centre.get());
        float dy = (float) Math.toDegrees(getHeight() / 2d * getMapResolution() / 6371008.8);
        float dx = (float) (Math.toDegrees(getWidth() / 2d * getMapResolution() / 6371008.8) / Math.cos(Math.toRadians(centre.get().getLatitude())));
        return new GeoPoint[] {inverse(c.x - dx, c.y - dy).get(), inverse(c.x + dx, c.y - dy).get(), inverse(c.x + dx, c.y + dy).get(), inverse(c.x - dx, c.y + dy).get()};
    }
    public com.galdetix.map.opengl.GLAntiMeridianHelper getIDLHelper() { return null; }
    private final ap touchController = new ap();
    public ap getMapTouchController() { return touchController; }
    private final bk mapData = new bk();
    public bk getMapData() { return mapData; }
    public android.os.Bundle getGPUInfo() { return new android.os.Bundle(); }
    public void setProjection(com.galdetix.map.projection.Projection projection) { }
    public void setAutoSelectProjection(boolean enabled) { }
    public void setRelativeScaling(float scaling) { }
    public String getDeviceCallsign() { return callsign; }
    public void setDeviceCallsign(String callsign) { this.callsign = callsign; }
    /** Removes the layers of a slot. */
    public void a(a slot) { c(slot).clear(); }
    /** Hides a slot: the stand-in draws nothing, so nothing changes. */
    public void b(a slot) { }
    public void a(int index, View.OnTouchListener listener) { touchListeners.add(Math.min(index, touchListeners.size()), listener); }
    public void a(View.OnTouchListener listener) { touchListeners.remove(listener); }
    /** Removes a touch listener, telling whether it was there (the facade calls it removeTouchListenerIfPresent; HeadingCone uses it to take its handler off). */
    public boolean b(View.OnTouchListener listener) { return touchListeners.remove(listener); }
    public void a(View.OnKeyListener listener) { keyListeners.add(listener); }
    public void b(View.OnKeyListener listener) { keyListeners.remove(listener); }
    public void a(View.OnGenericMotionListener listener) { motionListeners.add(listener); }
    public void b(View.OnGenericMotionListener listener) { motionListeners.remove(listener); }

    public Object getComponentExtra(String name) { return b(name); }
    public GeoPointMetaData inverse(float x, float y, com.galdetix.map.GaldeTixView.b mode) { return inverse(x, y); }
}
