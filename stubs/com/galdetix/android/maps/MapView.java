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

public class MapView extends View {
    /** The host's one map view. */
    public static MapView b;

    /** Layer slots. */
    public enum a { c, e, g }

    private final aj mapEventDispatcher = new aj();
    private final bb rootGroup = new bb();
    private final ar selfMarker = new ar("SELF");
    private final Map<String, Object> components = new HashMap<>();
    private GeoPointMetaData centre = new GeoPointMetaData(new GeoPoint(0, 0));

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

    /** Moves the map centre. */
    public void a(GeoPoint point) {
        centre = new GeoPointMetaData(point);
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
}
