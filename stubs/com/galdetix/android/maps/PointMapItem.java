// Stand-in for the host's point map item under its plain name (com.galdetix.android.maps.PointMapItem): a point with point-changed listeners.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.concurrent.CopyOnWriteArrayList;

public class PointMapItem extends MapItem {
    public interface OnPointChangedListener {
        void onPointChanged(PointMapItem item);
    }

    private final CopyOnWriteArrayList<OnPointChangedListener> pointListeners = new CopyOnWriteArrayList<>();
    private GeoPoint point;

    public PointMapItem(String uid) {
        super(uid);
    }

    public GeoPoint getPoint() {
        return point;
    }

    /** Moves the item; the point-changed listeners hear of it. */
    public void setPoint(GeoPoint point) {
        this.point = point;
        for (OnPointChangedListener listener : pointListeners) listener.onPointChanged(this);
    }

    public void addOnPointChangedListener(OnPointChangedListener listener) {
        pointListeners.addIfAbsent(listener);
    }

    public void removeOnPointChangedListener(OnPointChangedListener listener) {
        pointListeners.remove(listener);
    }
}
