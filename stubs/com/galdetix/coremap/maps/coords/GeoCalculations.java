// Stand-in for the host's geodesy helpers (com.galdetix.coremap.maps.coords.GeoCalculations): distances on the WGS84 mean sphere.
package com.galdetix.coremap.maps.coords;

public final class GeoCalculations {
    private static final double MEAN_RADIUS = 6371008.8;

    private GeoCalculations() {
    }

    /** Metres in one degree of latitude at the given latitude (WGS84 ellipsoid series). */
    public static double approximateMetersPerDegreeLatitude(double latitude) {
        double phi = Math.toRadians(latitude);
        return 111132.92 - 559.82 * Math.cos(2 * phi) + 1.175 * Math.cos(4 * phi) - 0.0023 * Math.cos(6 * phi);
    }

    /** Great-circle distance in metres (haversine). */
    public static double distanceTo(GeoPoint a, GeoPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * MEAN_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
