// Stand-in for the host's geographic point (com.galdetix.coremap.maps.coords.GeoPoint).
package com.galdetix.coremap.maps.coords;

public class GeoPoint {
    private double latitude;
    private double longitude;
    private final double altitude;
    /** The point that stands for no position. */
    public static final GeoPoint UNKNOWN_POINT = new GeoPoint(Double.NaN, Double.NaN);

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

    // Altitude reference, fixed points and the sphere distance/bearing (via GeoCalculations) used by the measuring tools.
    public enum AltitudeReference { HAE, AGL }

    public static final GeoPoint ZERO_POINT = new GeoPoint(0, 0);

    private AltitudeReference altitudeReference = AltitudeReference.HAE;

    public GeoPoint(double latitude, double longitude, double altitude, AltitudeReference altitudeReference) {
        this(latitude, longitude, altitude);
        this.altitudeReference = altitudeReference;
    }

    public AltitudeReference getAltitudeReference() {
        return altitudeReference;
    }

    public double distanceTo(GeoPoint other) {
        return GeoCalculations.distanceTo(this, other);
    }

    public double bearingTo(GeoPoint other) {
        return GeoCalculations.bearingTo(this, other);
    }

    /** A point to be filled in by a later call. */
    public static GeoPoint createMutable() {
        return new GeoPoint(Double.NaN, Double.NaN);
    }

    /** Moves the point; altitude stays. */
    public GeoPoint set(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }
}
