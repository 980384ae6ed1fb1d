// Stand-in for the host's CoT point (com.galdetix.coremap.cot.event.CotPoint): latitude, longitude, height and unknown errors.
package com.galdetix.coremap.cot.event;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.Serializable;

public class CotPoint implements Serializable {
    private static final double UNKNOWN = 9999999.0;
    private final double lat;
    private final double lon;
    private final double hae;

    public CotPoint(GeoPoint point) {
        lat = point.getLatitude();
        lon = point.getLongitude();
        hae = Double.isNaN(point.getAltitude()) ? UNKNOWN : point.getAltitude();
    }

    public double getLat() { return lat; }
    public double getLon() { return lon; }

    @Override
    public String toString() {
        return "<point lat='" + lat + "' lon='" + lon + "' hae='" + hae + "' ce='" + UNKNOWN + "' le='" + UNKNOWN + "'/>";
    }
}
