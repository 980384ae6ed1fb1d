// Stand-in for the host's group overlay (com.galdetix.android.overlay.b): the overlay of one map group, filtered.
package com.galdetix.android.overlay;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ak;
import com.galdetix.android.user.d.f;

public class b implements c {
    private final ak group;
    private final f filter;

    public b(MapView mapView, ak group, f filter) {
        this.group = group;
        this.filter = filter;
    }

    @Override
    public String getIdentifier() {
        return group.getMetaString("overlay", group.getFriendlyName());
    }

    @Override
    public ak getRootGroup() {
        return group;
    }
}
