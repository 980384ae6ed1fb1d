// Stand-in for the host's EGM96 geoid model (com.galdetix.coremap.maps.conversion.EGM96): the geoid is taken as the ellipsoid
// (no geoid grid is loaded), so HAE equals MSL.
package com.galdetix.coremap.maps.conversion;

import com.galdetix.coremap.maps.coords.GeoPoint;

public final class EGM96 {
    private EGM96() {
    }

    /** Height above ground of the point over terrain at that elevation. */
    public static double getAGL(GeoPoint point, double terrainElevation) {
        return point.getAltitude() - terrainElevation;
    }

    public static double getHAE(GeoPoint point) {
        return point.getAltitude();
    }
}
