// Stand-in for the host engine's geographic point (gov.tak.api.engine.map.coords.GeoPoint).
package gov.tak.api.engine.map.coords;

public class GeoPoint implements a {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }
}
