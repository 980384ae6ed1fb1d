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

    /** Initial great-circle bearing in degrees (0..360) from a to b. */
    public static double bearingTo(GeoPoint a, GeoPoint b) {
        double p1 = Math.toRadians(a.getLatitude()), p2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLon) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Point reached from start along a great circle at the bearing (degrees) after the distance (metres). */
    public static GeoPoint pointAtDistance(GeoPoint start, double bearing, double distance) {
        double d = distance / MEAN_RADIUS, t = Math.toRadians(bearing);
        double p1 = Math.toRadians(start.getLatitude()), l1 = Math.toRadians(start.getLongitude());
        double p2 = Math.asin(Math.sin(p1) * Math.cos(d) + Math.cos(p1) * Math.sin(d) * Math.cos(t));
        double l2 = l1 + Math.atan2(Math.sin(t) * Math.sin(d) * Math.cos(p1), Math.cos(d) - Math.sin(p1) * Math.sin(p2));
        return new GeoPoint(Math.toDegrees(p2), (Math.toDegrees(l2) + 540) % 360 - 180, start.getAltitude(),
                start.getAltitudeReference());
    }
}
