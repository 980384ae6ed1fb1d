// Stand-in for the host's shape item (com.galdetix.android.maps.be): points, centre, bounds, z order and clickability.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.coremap.maps.coords.MutableGeoBounds;

public abstract class be extends am {
    private double zOrder;
    private boolean clickable;

    public be(String uid) {
        super(uid);
    }

    public abstract GeoPoint[] getPoints();

    public abstract GeoPointMetaData[] getMetaDataPoints();

    public abstract GeoPointMetaData getCenter();

    public abstract GeoBounds getBounds(MutableGeoBounds bounds);

    public void setZOrder(double zOrder) { this.zOrder = zOrder; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean getClickable() { return clickable; }
}
