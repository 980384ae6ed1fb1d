/*
 * Pairs x and y tile indices with a GeoBounds2 and an int radius, and leaves coordinate and pixel
 * conversions to TileMath. The two constructors derive opposite fields. One computes the bounds
 * from columns, rows and abbreviatedDigits and stores abbreviatedDigits as radius. The other takes
 * the bounds as given and derives radius from them.
 */
package talvator.core;

/**
 * A GridCoordinate stores tile indices and references the values for that tile
 */
public class GridCoordinate {
    private int x;
    private int y;
    private int radius;
    private GeoBounds2 point;

    public GridCoordinate(int x, int y, int columns, int rows, int abbreviatedDigits) {
        this.x = x;
        this.y = y;
        this.radius = abbreviatedDigits;
        this.point = TileMath.tileBounds(columns, rows, abbreviatedDigits);
    }

    public GridCoordinate(int x, int y, GeoBounds2 point) {
        this.x = x;
        this.y = y;
        this.point = point;
        // Math.round returns a long, and the cast narrows it to int. For example, a zoom level of
        // 12.5 becomes 13, and 12.49 becomes 12.
        this.radius = (int) Math.round(TileMath.zoomLevel(point));
    }

    public static GridCoordinate ofGrid(int x, int y, int gridSystemColumns, int gridSystemRows, int abbreviatedDigits) {
        return new GridCoordinate(x, y, gridSystemColumns, gridSystemRows, abbreviatedDigits);
    }

    public static GridCoordinate ofPoint(int x, int y, GeoBounds2 point) {
        return new GridCoordinate(x, y, point);
    }

    public GeoBounds2 getPoint() {
        return point;
    }

    /**
     * Each unit getter converts through GeoBounds2.toUnit on every call; nothing is cached.
     */
    public GeoBounds2 getPointIn(CoordinateUnit desiredCoordinateUnit) {
        return point.toUnit(desiredCoordinateUnit);
    }

    public GeoBounds2 getDegrees() {
        return getPointIn(CoordinateUnit.DEGREE);
    }

    public GeoBounds2 getMeters() {
        return getPointIn(CoordinateUnit.METER);
    }

    public int getY() {
        return y;
    }

    public Point2 toBounds(UnitPoint unitPoint) {
        return TileMath.toPixelPoint(x, y, point, unitPoint);
    }

    public int getX() {
        return x;
    }

    public float xToMeters(double px) {
        return TileMath.xToPixel(x, point, px);
    }

    public float yToMeters(double py) {
        return TileMath.yToPixel(y, point, py);
    }

    public int getRadius() {
        return radius;
    }

}
