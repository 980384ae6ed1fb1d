// Stand-in for the host's CoT point (com.galdetix.coremap.cot.event.CotPoint).
package com.galdetix.coremap.cot.event;

public class CotPoint {
    private final double lat;
    private final double lon;

    public CotPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
