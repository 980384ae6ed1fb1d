// Stand-in for the host's renderer lookup (com.galdetix.map.b): the map view's renderer for a render context.
package com.galdetix.map;

import com.galdetix.android.maps.MapView;

public final class b {
    private b() {
    }

    public static g b(e context) {
        return MapView.getMapView().getRenderer3();
    }
}
