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

    /** South, west, north, east. */
    public MutableGeoBounds(double south, double west, double north, double east) {
        super(north, west, south, east);
    }

    /** South, west, north, east. */
    public void set(double south, double west, double north, double east) {
        this.north = north;
        this.west = west;
        this.south = south;
        this.east = east;
    }

    public boolean intersects(double north, double west, double south, double east) {
        return south <= this.north && north >= this.south && west <= this.east && east >= this.west;
    }
}
