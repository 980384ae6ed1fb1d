/*
 * Static helpers for square map tiles measured in metres across EARTH_CIRCUMFERENCE, for placing
 * points as pixels inside a view, estimating zoom, intersecting lines and converting between
 * degrees and metres. Bounds and points are brought to metres with toMeters before any arithmetic.
 */
package talvator.core;

public class TileMath {

    /**
     * Half of EARTH_CIRCUMFERENCE, so tile x and y run from -ORIGIN_SHIFT to +ORIGIN_SHIFT.
     */
    static final double ORIGIN_SHIFT = 2.0037508342789244E07;
    private static final double EARTH_CIRCUMFERENCE = 4.007501668557849E07;

    public static GeoBounds2 tileBounds(int x, int y, int zoomLevel) {
        double tileSize = tileSize(zoomScale(zoomLevel));
        double minx = (x * tileSize) + -ORIGIN_SHIFT;
        double maxx = ((x + 1) * tileSize) + -ORIGIN_SHIFT;
        // Tile rows count down from the top edge. At zoom 1 a tile is ORIGIN_SHIFT wide, so tile
        // (0, 0) spans x from -ORIGIN_SHIFT to 0 and y from 0 to ORIGIN_SHIFT.
        double miny = ORIGIN_SHIFT - ((y + 1) * tileSize);
        double maxy = ORIGIN_SHIFT - ((y) * tileSize);
        return GeoBounds2.of(minx, miny, maxx, maxy, CoordinateUnit.METER);
    }

    public static Point2 toPixelPoint(
            int width, int height, GeoBounds2 viewport, UnitPoint point
    ) {
        UnitPoint metricPoint = point.toMeters();
        GeoBounds2 tileBounds = viewport.toMeters();
        float x = xToPixel(width, tileBounds, metricPoint.getX());
        float y = yToPixel(height, tileBounds, metricPoint.getY());
        return new Point2(x, y);
    }

    public static float xToPixel(int size, GeoBounds2 parentView, double x) {
        GeoBounds2 view = parentView.toMeters();
        double lng = x;
        double viewWidth = view.getMaxX() - view.getMinX();
        double xLng = lng - view.getMinX();
        double xAsPixels = xLng / viewWidth * size;
        return (float) xAsPixels;
    }

    public static float yToPixel(int size, GeoBounds2 parentView, double y) {
        GeoBounds2 view = parentView.toMeters();
        double lat = y;
        double viewHeight = view.getMaxY() - view.getMinY();
        // Pixel y grows downward from maxY. With maxY 100, minY 0, size 256 and y 75, the result
        // is 25 / 100 * 256 = 64.
        double yLat = view.getMaxY() - lat;
        double yAsPixels = yLat / viewHeight * size;
        return (float) yAsPixels;
    }

    public static double zoomLevel(GeoBounds2 bounds) {
        final GeoBounds2 normalizedBounds = bounds.toMeters();
        double maxSpan = EARTH_CIRCUMFERENCE;
        double spanX = normalizedBounds.getWidth();
        double spanY = normalizedBounds.getHeight();
        double startZoom = Math.min(spanX, spanY);
        // If the smaller span is a quarter of the circumference, the result is log2(4) = 2; a zero
        // span gives positive infinity.
        double requiredZoom = Math.log(maxSpan / startZoom);
        return requiredZoom / Math.log(2);
    }

    public static UnitPoint pointFromCoordinates(Segment a1, Segment a2) {
        return intersection((UnitPoint) a1.getStartPoint(), (UnitPoint) a1.getEndPoint(), (UnitPoint) a2.getStartPoint(), (UnitPoint) a2.getEndPoint());
    }

    public static UnitPoint intersection(UnitPoint a1, UnitPoint a2, UnitPoint b1, UnitPoint b2) {
        // The result is converted back to a1's unit, and null comes back when lineIntersection
        // finds no point.
        CoordinateUnit targetUnit = a1.getUnit();
        a1 = a1.toMeters();
        a2 = a2.toMeters();
        b1 = b1.toMeters();
        b2 = b2.toMeters();
        Point3 point = GeometryUtils.lineIntersection(a1, a2, b1, b2);
        return point != null ? UnitPoint.fromPoint(point, CoordinateUnit.METER).toUnit(targetUnit) : null;
    }

    public static boolean isExcludedLetter(char c) {
        return c == 'I' || c == 'O';
    }

    public static double wrapPlus(double value, double size) {
        return wrap(value + size, size);
    }

    // Rounds value down to a multiple of size.
    public static double wrap(double value, double size) {
        if (Math.abs(value) >= size) {
            // For 250 with size 100: 250 % 100 = 50, and (50 + 100) % 100 = 50, giving 200. For
            // -250 the remainder is -50, giving -300.
            return value - (value % size + size) % size;
        } else if (value < 0) {
            // Values between -size and 0 floor to -size; values from 0 up to, but not including,
            // size floor to 0.
            return -size;
        }
        return 0;
    }

    public static double tileSize(int zoomScale) {
        return EARTH_CIRCUMFERENCE / zoomScale;
    }

    public static int zoomScale(int zoomLevel) {
        // Exact up to zoom level 30; beyond that, the cast from double to int saturates at
        // Integer.MAX_VALUE.
        return (int) Math.pow(2, zoomLevel);
    }

    public static UnitPoint createPoint(double x, double y, CoordinateUnit to) {
        Point3 point;
        switch (to) {
            case DEGREE:
                // The target unit decides how the input is read: DEGREE treats x and y as metres,
                // and METER treats them as degrees.
                point = GeometryUtils.metersToDegrees(x, y);
                break;
            case METER:
                point = GeometryUtils.degreesToMeters(x, y);
                break;
            default:
                throw new IllegalArgumentException("Unsupported unit: " + to);
        }
        return UnitPoint.fromPoint(point, to);
    }

    public static UnitPoint convertPoint(CoordinateUnit from, double x, double y, CoordinateUnit to) {
        if (from == to) {
            return UnitPoint.create(x, y, to);
        }
        return createPoint(x, y, to);
    }
}
