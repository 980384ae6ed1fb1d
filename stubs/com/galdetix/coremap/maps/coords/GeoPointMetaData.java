// Stand-in for the host's point-with-source wrapper (com.galdetix.coremap.maps.coords.GeoPointMetaData).
package com.galdetix.coremap.maps.coords;

public class GeoPointMetaData {
    private GeoPoint point;

    public GeoPointMetaData() {
    }

    public GeoPointMetaData(GeoPoint point) {
        this.point = point;
    }

    public static GeoPointMetaData wrap(GeoPoint point) {
        return new GeoPointMetaData(point);
    }

    public GeoPoint get() {
        return point;
    }

    public GeoPointMetaData set(GeoPoint point) {
        this.point = point;
        return this;
    }
}
