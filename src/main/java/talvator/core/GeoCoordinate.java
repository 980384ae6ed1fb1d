/*
 * Holds a latitude and longitude pair in final fields and converts to and from GeoPoint.
 * toGeoPoint builds a new GeoPoint on every call, and the GeoPoint constructor reads only latitude
 * and longitude from its argument.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * An immutable representation of GeoCoordinates supporting both latitude
 * and longitude.
 */
public class GeoCoordinate {

    private final double latitude;
    private final double longitude;

    public GeoCoordinate(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoCoordinate(final GeoPoint geoPoint) {
        this.latitude = geoPoint.getLatitude();
        this.longitude = geoPoint.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude);
    }
}
