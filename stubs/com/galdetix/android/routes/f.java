// Stand-in for the host's route (com.galdetix.android.routes.f): titled list of waypoint items with a URI.
package com.galdetix.android.routes;

import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

public class f extends am {
    private final List<ay> items;
    private final String uri;

    public f(String uid, String uri, List<ay> items) {
        super(uid);
        this.uri = uri;
        this.items = items;
    }

    public List<ay> getPointMapItems() {
        return items;
    }

    public int getNumPoints() {
        return items.size();
    }

    public ay getPointMapItem(int index) {
        return items.get(index);
    }

    public GeoPoint[] getPoints() {
        return items.stream().map(ay::getPoint).toArray(GeoPoint[]::new);
    }

    public String getURI() {
        return uri;
    }
}
