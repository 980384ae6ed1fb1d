// Stand-in for the host's map view base (com.galdetix.map.GaldeTixView): the centre and the map-moved listeners.
package com.galdetix.map;

import android.content.Context;
import android.view.View;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GaldeTixView extends View {
    public interface h {
        void onMapMoved(GaldeTixView view, boolean animate);
    }

    private final CopyOnWriteArrayList<h> movedListeners = new CopyOnWriteArrayList<>();

    public GaldeTixView(Context context) {
        super(context);
    }

    public abstract GeoPointMetaData getPoint();

    public void addOnMapMovedListener(h listener) {
        movedListeners.addIfAbsent(listener);
    }

    public void removeOnMapMovedListener(h listener) {
        movedListeners.remove(listener);
    }

    /** Tells the map-moved listeners. */
    protected void onMapMoved(boolean animate) {
        for (h listener : movedListeners) listener.onMapMoved(this, animate);
    }

    /** Which surface a screen point is projected onto. */
    public enum b { a, b }
}
