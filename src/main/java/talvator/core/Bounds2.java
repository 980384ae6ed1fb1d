package talvator.core;

/**
 * A coordinate system's geographic bounds: X is longitude and Y latitude, as read from the XML
 * (minLongitude, minLatitude, maxLongitude, maxLatitude). With wrap180 the box may cross the
 * antimeridian (minimum longitude east of the maximum).
 */
public class Bounds2 {
    private final double minX;
    private final double minY;
    private final double maxX;
    private final double maxY;
    private final boolean wrap180;

    public Bounds2(double minX, double minY, double maxX, double maxY, boolean wrap180) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.wrap180 = wrap180;
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public boolean containsPoint(double lat, double lon) {
        boolean inLon = wrap180 && minX > maxX ? lon >= minX || lon <= maxX : lon >= minX && lon <= maxX;
        return lat >= minY && lat <= maxY && inLon;
    }

    public boolean contains(GeoCoordinate point) {
        return containsPoint(point.getLatitude(), point.getLongitude());
    }

    public boolean containsGeometry(GeoCoordinate geometry) {
        return contains(geometry);
    }
}
