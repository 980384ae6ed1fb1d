// Stand-in for the host's lat/lon box (com.galdetix.coremap.maps.coords.GeoBounds).
package com.galdetix.coremap.maps.coords;

public class GeoBounds {
    double north;
    double west;
    double south;
    double east;

    public GeoBounds(GeoPoint a, GeoPoint b) {
        this(Math.max(a.getLatitude(), b.getLatitude()), Math.min(a.getLongitude(), b.getLongitude()),
                Math.min(a.getLatitude(), b.getLatitude()), Math.max(a.getLongitude(), b.getLongitude()));
    }

    public GeoBounds(double north, double west, double south, double east) {
        this.north = north;
        this.west = west;
        this.south = south;
        this.east = east;
    }

    public double getNorth() { return north; }
    public double getWest() { return west; }
    public double getSouth() { return south; }
    public double getEast() { return east; }

    public GeoPoint getCenter(GeoPoint reuse) {
        if (reuse != null) return reuse.set((north + south) / 2, (west + east) / 2);
        return new GeoPoint((north + south) / 2, (west + east) / 2);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoBounds)) return false;
        GeoBounds b = (GeoBounds) o;
        return north == b.north && west == b.west && south == b.south && east == b.east;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(north, west, south, east);
    }

    private boolean wrap180;

    public void setWrap180(boolean wrap180) {
        this.wrap180 = wrap180;
    }

    /** The smallest bounds holding the points. */
    public static GeoBounds createFromPoints(GeoPoint[] points, boolean wrap180) {
        double north = -90, south = 90, west = 180, east = -180;
        for (GeoPoint p : points) {
            north = Math.max(north, p.getLatitude());
            south = Math.min(south, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        GeoBounds bounds = new GeoBounds(north, west, south, east);
        bounds.setWrap180(wrap180);
        return bounds;
    }

    public boolean contains(GeoPoint point) {
        return point.getLatitude() <= north && point.getLatitude() >= south
                && point.getLongitude() >= west && point.getLongitude() <= east;
    }
}
