package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class GeometryJobTest {

    /** Reads the ring of a one-ring WKT polygon with the project's tokenizer. */
    private static PolygonShape readWktPolygon(String wkt) throws Exception {
        TokenReader reader = new TokenReader(wkt);
        assertEquals("POLYGON", reader.nextToken());
        reader.nextToken();
        reader.nextToken();
        List<Point3> points = new ArrayList<>();
        String separator;
        do {
            points.add(new Point3(reader.nextDouble(), reader.nextDouble()));
            separator = reader.nextToken();
        } while (separator.equals(","));
        return new PolygonShape(new LinearRingShape(points));
    }

    @Test
    public void wktPolygonGivesEnvelopeCentroidAndValidity() throws Exception {
        PolygonShape square = readWktPolygon("POLYGON ((9 -1, 11 -1, 11 1, 9 1, 9 -1))");

        Bounds3 envelope = square.getEnvelope();
        assertEquals(9, envelope.getMinX(), 0);
        assertEquals(-1, envelope.getMinY(), 0);
        assertEquals(11, envelope.getMaxX(), 0);
        assertEquals(1, envelope.getMaxY(), 0);
        assertEquals(5, square.getPointCount());

        // Vertices symmetric about longitude 10 and the equator: the mean direction is (10, 0).
        Point3 centroid = CentroidCalculator.centroidOf(square);
        assertEquals(10, centroid.getX(), 1e-9);
        assertEquals(0, centroid.getY(), 1e-9);
        // Four sides of length 2 with midpoints (10,-1), (11,0), (10,1), (9,0).
        Point3 lineCentroid = new CurveCentroid(square.getFirstSegment()).getCentroid();
        assertEquals(10, lineCentroid.getX(), 1e-9);
        assertEquals(0, lineCentroid.getY(), 1e-9);
        assertTrue(square.isSimple());
    }

    @Test
    public void lineCentroidOfSurfacesTakesTheirRings() throws Exception {
        PolygonShape square = readWktPolygon("POLYGON ((9 -1, 11 -1, 11 1, 9 1, 9 -1))");
        MultiPolygon two = new MultiPolygon();
        two.addPolygon(square);
        two.addPolygon(readWktPolygon("POLYGON ((19 -1, 21 -1, 21 1, 19 1, 19 -1))"));
        assertEquals(10, new CurveCentroid(square).getCentroid().getX(), 1e-9);
        assertEquals(15, new CurveCentroid(two).getCentroid().getX(), 1e-9);
    }

    @Test
    public void tileBoundsZoomAndPixels() {
        double half = 20037508.342789244;
        GeoBounds2 tile = TileMath.tileBounds(1, 0, 1);
        assertEquals(0, tile.getMinX(), 1e-6);
        assertEquals(half, tile.getMaxY(), 1e-6);
        assertEquals(1, TileMath.zoomLevel(tile), 1e-9);
        // Web-Mercator y limit in degrees: 2*atan(e^pi) - 90.
        assertEquals(85.0511287798066, tile.toUnit(CoordinateUnit.DEGREE).getMaxY(), 1e-9);

        // Longitude 90 is half way across the tile, the equator its bottom edge.
        GridCoordinate grid = GridCoordinate.ofGrid(256, 256, 1, 0, 1);
        Point2 pixel = grid.toBounds(UnitPoint.fromDegrees(90, 0));
        assertEquals(128, pixel.getX(), 1e-3);
        assertEquals(256, pixel.getY(), 1e-3);

        UnitPoint crossing = TileMath.pointFromCoordinates(
                new Segment(UnitPoint.fromDegrees(0, -10), UnitPoint.fromDegrees(0, 10)),
                new Segment(UnitPoint.fromDegrees(-10, 5), UnitPoint.fromDegrees(10, 5)));
        assertTrue(crossing.isDegree());
        assertEquals(0, crossing.getX(), 1e-9);
        assertEquals(5, crossing.getY(), 1e-9);
    }

    @Test
    public void unclosedRingIsClosedAndTooShortRingFails() {
        List<Point3> points = new ArrayList<>();
        points.add(new Point3(0, 0));
        points.add(new Point3(1, 0));
        points.add(new Point3(0, 1));
        LinearRingShape ring = new LinearRingShape(points);
        assertEquals(4, ring.numPoints());
        assertTrue(ring.isClosedRing());

        List<Point3> two = new ArrayList<>();
        two.add(new Point3(0, 0));
        two.add(new Point3(1, 0));
        try {
            new LinearRingShape(two);
            throw new AssertionError("expected ProcessingException");
        } catch (ProcessingException expected) {
            assertTrue(expected.getMessage().contains("four points"));
        }
    }

    @Test
    public void selfIntersectingPolygonIsDetected() {
        List<Point3> bowTie = new ArrayList<>();
        bowTie.add(new Point3(0, 0));
        bowTie.add(new Point3(2, 2));
        bowTie.add(new Point3(2, 0));
        bowTie.add(new Point3(0, 2));
        assertFalse(new PolygonShape(new LinearRingShape(bowTie)).isSimple());
    }

    @Test
    public void geoJsonRingMustBeClosed() {
        PointGeometry2 a = PointGeometry2.ofXY(0, 0);
        PointGeometry2 b = PointGeometry2.ofXY(1, 0);
        PointGeometry2 c = PointGeometry2.ofXY(0, 1);
        assertEquals(4, LinearRing.of2(a, b, c, a).getPoints().size());
        try {
            LinearRing.of2(a, b, c, b);
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("first and the last"));
        }
    }
}
