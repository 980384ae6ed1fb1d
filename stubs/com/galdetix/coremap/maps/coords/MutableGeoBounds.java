// Stand-in for the host's changeable lat/lon box (com.galdetix.coremap.maps.coords.MutableGeoBounds).
package com.galdetix.coremap.maps.coords;

public class MutableGeoBounds extends GeoBounds {
    public MutableGeoBounds() {
        super(0, 0, 0, 0);
    }

    /** Becomes the smallest box holding the points. */
    public void set(GeoPoint[] points) {
        GeoBounds b = createFromPoints(points, false);
        north = b.getNorth();
        west = b.getWest();
        south = b.getSouth();
        east = b.getEast();
    }
}
