package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry helpers: Z/M flags of member lists, point lookups, line intersection, Web-Mercator
 * conversion, distance and point-in-ring tests.
 */
public class GeometryUtils {

    /** True if any of the shapes has Z values. */
    public static boolean hasZ(List<? extends Shape> shapes) {
        return shapes.stream().anyMatch(Shape::hasZ);
    }

    /** True if any of the shapes has M values. */
    public static boolean hasM(List<? extends Shape> shapes) {
        return shapes.stream().anyMatch(Shape::hasM);
    }

    public static Point3 firstPoint(Shape shape) {
        List<Point3> points = points(shape, new ArrayList<>());
        return points.isEmpty() ? null : points.get(0);
    }

    public static Point3 lastPoint(Shape shape) {
        List<Point3> points = points(shape, new ArrayList<>());
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    public static int pointCount(Shape shape) {
        return points(shape, new ArrayList<>()).size();
    }

    /** Adds the stored points of the shape in order: members, rings and faces flattened. */
    private static List<Point3> points(Shape shape, List<Point3> out) {
        if (shape instanceof Point3) {
            out.add((Point3) shape);
        } else if (shape instanceof LineStringGeometry) {
            out.addAll(((LineStringGeometry) shape).getPoints());
        } else if (shape instanceof CompoundShape) {
            ((CompoundShape<?>) shape).getSegments().forEach(s -> points(s, out));
        } else if (shape instanceof PolyhedralSurface) {
            ((PolyhedralSurface) shape).getFaceList().forEach(s -> points(s, out));
        } else if (shape instanceof GeometryCollection) {
            ((GeometryCollection<?>) shape).getGeometries().forEach(s -> points(s, out));
        }
        return out;
    }

    /** Crossing point of the line through a1 and a2 with the line through b1 and b2; null if parallel. */
    public static Point3 lineIntersection(Point3 a1, Point3 a2, Point3 b1, Point3 b2) {
        double dax = a2.getX() - a1.getX();
        double day = a2.getY() - a1.getY();
        double dbx = b2.getX() - b1.getX();
        double dby = b2.getY() - b1.getY();
        double denominator = dax * dby - day * dbx;
        if (denominator == 0) {
            return null;
        }
        double t = ((b1.getX() - a1.getX()) * dby - (b1.getY() - a1.getY()) * dbx) / denominator;
        return new Point3(a1.getX() + t * dax, a1.getY() + t * day);
    }

    /** Web-Mercator metres of a longitude/latitude in degrees. */
    public static Point3 degreesToMeters(double x, double y) {
        double mx = x * TileMath.ORIGIN_SHIFT / 180;
        double my = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(y) / 2)) * TileMath.ORIGIN_SHIFT / Math.PI;
        return new Point3(mx, my);
    }

    /** Longitude/latitude in degrees of Web-Mercator metres. */
    public static Point3 metersToDegrees(double x, double y) {
        double lon = x / TileMath.ORIGIN_SHIFT * 180;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / TileMath.ORIGIN_SHIFT * Math.PI)) - Math.PI / 2);
        return new Point3(lon, lat);
    }

    public static double distance(Point3 a, Point3 b) {
        return Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
    }

    public static boolean pointInPolygon(Point3 point, LineStringGeometry ring) {
        return pointInPolygonPoints(point, ring.getPoints());
    }

    /** Even-odd ray test against the ring; the last point joins back to the first. */
    public static boolean pointInPolygonPoints(Point3 point, List<Point3> ring) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            Point3 a = ring.get(i);
            Point3 b = ring.get(j);
            if ((a.getY() > point.getY()) != (b.getY() > point.getY())
                    && point.getX() < (b.getX() - a.getX()) * (point.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
