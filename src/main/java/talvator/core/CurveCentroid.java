/*
 * Computes a length-weighted centroid of a geometry's line work. Each segment adds its midpoint
 * weighted by its length, and the result is the weighted sum divided by the total length. Both
 * running totals live on the instance, so several geometries can be added across calls before
 * reading the centroid. Collections are walked recursively, points add nothing, and polygons add
 * their ring edges rather than their area.
 */
package talvator.core;

import java.util.List;

public class CurveCentroid {
    /**
     * Running sums of length times midpoint, one for x and one for y; z plays no part.
     */
    private Point3 weightedSum = new Point3();
    private double totalLength = 0;

    public CurveCentroid() {
    }

    public CurveCentroid(Shape geometry) {
        addGeometry(geometry);
    }

    private void addLine(LineStringGeometry line) {
        addPoints(line.getPoints());
    }

    // Accumulates segment midpoints weighted by segment length
    private void addPoints(List<Point3> points) {
        // A list with fewer than two points has no segment and adds nothing.
        for (int i = 0; i < (points.size() - 1); i++) {
            Point3 p1 = points.get(i);
            Point3 p2 = points.get(i + 1);
            double length = GeometryUtils.distance(p1, p2);
            totalLength += length;

            double midpointX = (p1.getX() + p2.getX()) / 2;
            weightedSum.setX(weightedSum.getX() + length * midpointX);

            double midpointY = (p1.getY() + p2.getY()) / 2;
            weightedSum.setY(weightedSum.getY() + length * midpointY);
        }
    }

    private void addLines(List<LineStringGeometry> lines) {
        for (LineStringGeometry line : lines) {
            addLine(line);
        }
    }

    public void addGeometry(Shape geometry) {
        GeometryType2 type = geometry.getType();

        switch (type) {
            // Points have no length, so they leave both totals unchanged.
            case POINT:
            case MULTIPOINT:
                break;

            case LINESTRING:
            case CIRCULARSTRING:
                // A circular string is summed as straight segments between its stored points.
                addLine((LineStringGeometry) geometry);
                break;

            case MULTILINESTRING:
                addLines(((MultiLineGeometry) geometry).getLines());
                break;

            case COMPOUNDCURVE:
                addLines(((CompoundCurve) geometry).getSegments());
                break;

            case POLYGON:
            case TRIANGLE:
                // A surface adds its rings' line work.
                addLines(((PolygonShape) geometry).getSegments());
                break;

            case MULTICURVE:
            case MULTISURFACE:
            case MULTIPOLYGON:
            case GEOMETRYCOLLECTION:
                // Members go back through addGeometry, so nested collections are flattened and any
                // unsupported member type still throws.
                for (Shape innerGeometry : (List<Shape>) ((GeometryCollection) geometry).getGeometries()) {
                    addGeometry(innerGeometry);
                }
                break;

            default:
                throw new ProcessingException("Unsupported " + this.getClass().getSimpleName() + " Geometry Type: " + type);
        }
    }

    /**
     * With no line work added, totalLength is 0 and both coordinates come out NaN. With Euclidean
     * distances, segments (0,0)-(4,0) and (4,0)-(4,2) give sums of 16 and 2 over a length of 6,
     * which is about (2.67, 0.33).
     */
    public Point3 getCentroid() {
        return new Point3(weightedSum.getX() / totalLength, weightedSum.getY() / totalLength);
    }
}
