/*
 * Holds the four corner points of an area as final references, exposed only through getters.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

public class GeoFootprint {

    private final GeoPoint northWest;
    private final GeoPoint northEast;
    private final GeoPoint southWest;
    private final GeoPoint southEast;

    /**
     * All four corners share the single GeoPoint.UNKNOWN_POINT reference, so they are identical
     * objects.
     */
    public GeoFootprint() {
        northWest = GeoPoint.UNKNOWN_POINT;
        northEast = northWest;
        southWest = northEast;
        southEast = southWest;

    }

    /**
     * The arguments are stored as given, with no null or placement checks; both north corners come
     * before the south ones.
     */
    public GeoFootprint(GeoPoint northWest, GeoPoint northEast, GeoPoint southWest, GeoPoint southEast) {
        this.northWest = northWest;
        this.northEast = northEast;
        this.southWest = southWest;
        this.southEast = southEast;
    }

    public GeoPoint getNorthWest() {
        return northWest;
    }

    public GeoPoint getSouthWest() {
        return southWest;
    }

    public GeoPoint getNorthEast() {
        return northEast;
    }

    public GeoPoint getSouthEast() {
        return southEast;
    }
}
