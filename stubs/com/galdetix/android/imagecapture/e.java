// Stand-in for the host's custom grid layer (com.galdetix.android.imagecapture.e, CustomGrid).
package com.galdetix.android.imagecapture;

import com.galdetix.android.maps.MapView;

public class e extends com.galdetix.map.layer.a {
    private final MapView mapView;
    private boolean cleared;

    public e(MapView mapView, String name) {
        super(name);
        this.mapView = mapView;
    }

    /** Clears the grid. */
    public void a() {
        cleared = true;
    }
}
