// Stand-in for the host's point map item (com.galdetix.android.maps.ay): a point with point-changed listeners.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.concurrent.CopyOnWriteArrayList;

public class ay extends am {
    public interface a {
        void onPointChanged(ay item);
    }

    private final CopyOnWriteArrayList<a> listeners = new CopyOnWriteArrayList<>();
    private GeoPoint point;

    public ay(String uid) {
        super(uid);
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
        for (a listener : listeners) listener.onPointChanged(this);
    }

    public void addOnPointChangedListener(a listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeOnPointChangedListener(a listener) {
        listeners.remove(listener);
    }

    public com.galdetix.coremap.maps.coords.GeoPointMetaData getGeoPointMetaData() {
        return new com.galdetix.coremap.maps.coords.GeoPointMetaData(getPoint());
    }
}
