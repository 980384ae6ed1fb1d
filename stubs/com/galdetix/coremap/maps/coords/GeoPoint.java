// Stand-in for the host's geographic point (com.galdetix.coremap.maps.coords.GeoPoint).
package com.galdetix.coremap.maps.coords;

public class GeoPoint {
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoPoint(double latitude, double longitude) {
        this(latitude, longitude, Double.NaN);
    }

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public boolean isValid() {
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }

    /** "lat, lon[, alt]"; null when the text is not such a point. */
    public static GeoPoint parseGeoPoint(String text) {
        try {
            String[] parts = text.split(",");
            return new GeoPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? Double.parseDouble(parts[2].trim()) : Double.NaN);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A point to be filled in by a later call. */
    public static GeoPoint createMutable() {
        return new GeoPoint(Double.NaN, Double.NaN);
    }
}
