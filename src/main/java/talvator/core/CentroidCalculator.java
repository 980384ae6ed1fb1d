/*
 * Computes a geographic centroid by turning each counted vertex, read as longitude x and latitude
 * y in degrees, into a unit vector on a sphere, averaging the vectors and converting the mean back
 * to degrees. computeCentroid calls accumulate, which picks a handler by geometry type and
 * recurses through collections, compound curves, curve polygons and polyhedral surfaces until each
 * vertex reaches accumulatePoint. accumulatePoint adds to the shared sums and count. These are
 * never reset, so each instance serves one computation, which is how centroidOf uses it.
 */
package talvator.core;

public class CentroidCalculator {

  private final Shape geometry;
  /**
   * Number of vertices added to the sums; computeCentroid divides each sum by it.
   */
  private int n = 0;

  private double sumX = 0;
  private double sumY = 0;
  private double sumZ = 0;

  public CentroidCalculator(Shape geometry) {

    this.geometry = geometry;
  }

  private void accumulate(Shape geometry) {

    GeometryType2 type = geometry.getType();

    // The abstract types GEOMETRY, CURVE and SURFACE throw. TRIANGLE goes through the polygon path
    // and CIRCULARSTRING through the line-string path, so a circular arc counts only its stored
    // vertices.
    switch (type) {

      case GEOMETRY:
        throw new ProcessingException("Unexpected Geometry Type of " + type.name() + " which is abstract");
      case POINT:
        accumulatePoint((Point3) geometry);
        break;
      case LINESTRING:
        accumulateLineString((LineStringGeometry) geometry);
        break;
      case POLYGON:
        accumulatePolygon((PolygonShape) geometry);
        break;
      case TRIANGLE:
        accumulatePolygon((PolygonShape) geometry);
        break;
      case GEOMETRYCOLLECTION:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case MULTIPOINT:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case COMPOUNDCURVE:
        accumulateCompound((CompoundCurve) geometry);
        break;
      case CIRCULARSTRING:
        accumulateLineString((LineStringGeometry) geometry);
        break;
      case MULTICURVE:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case MULTILINESTRING:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case MULTISURFACE:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case MULTIPOLYGON:
        accumulateCollection((GeometryCollection<?>) geometry);
        break;
      case CURVEPOLYGON:
        accumulateCurvePolygon((CompoundShape<?>) geometry);
        break;
      case CURVE:
        throw new ProcessingException("Unexpected Geometry Type of " + type.name() + " which is abstract");
      case SURFACE:
        throw new ProcessingException("Unexpected Geometry Type of " + type.name() + " which is abstract");
      case POLYHEDRALSURFACE:
        accumulatePolyhedron((PolyhedralSurface) geometry);
        break;
      case TIN:
        accumulatePolyhedron((PolyhedralSurface) geometry);
        break;

      default:
        throw new ProcessingException("Geometry Type not supported: " + type);
    }
  }

  private void accumulateCompound(CompoundCurve curve) {

    for (LineStringGeometry lineString : curve.getSegments()) {
      accumulateLineString(lineString);
    }
  }

  private void accumulateCurvePolygon(CompoundShape<?> shape) {

    for (CurveShapeBase ring : shape.getSegments()) {
      accumulate(ring);
    }
  }

  private void accumulateCollection(GeometryCollection<?> collection) {

    for (Shape geometry : collection.getGeometries()) {
      accumulate(geometry);
    }
  }

  private void accumulateLineString(LineStringGeometry geometry) {

    for (Point3 point : geometry.getPoints()) {
      accumulatePoint(point);
    }
  }

  /**
   * Maps degrees to a unit vector. For example, (0, 0) gives (1, 0, 0) and (90, 0) gives (0, 1,
   * 0); averaging those two gives (0.5, 0.5, 0), which computeCentroid turns back into longitude
   * 45 and latitude 0.
   */
  private void accumulatePoint(Point3 point) {

    double lat = Math.toRadians(point.getY());
    double lon = Math.toRadians(point.getX());

    double xf = java.lang.Math.cos(lat) * java.lang.Math.cos(lon);
    double yf = java.lang.Math.cos(lat) * java.lang.Math.sin(lon);
    double zf = java.lang.Math.sin(lat);

    sumX += xf;
    sumY += yf;
    sumZ += zf;

    n++;
  }

  /**
   * Only the first segment, the outer ring, is counted, so holes do not move the centroid. A
   * closed ring repeats its first vertex at the end, and that copy is skipped: a closed square of
   * 5 stored points adds 4. A polygon with no segments adds nothing.
   */
  private void accumulatePolygon(PolygonShape polygon) {

    if (polygon.getSegmentCount() > 0) {
      LineStringGeometry outerRing = polygon.getFirstSegment();
      int nPoints = outerRing.numPoints();
      if (outerRing.isClosedRing()) {
        nPoints--;
      }

      for (int i = 0; i < nPoints; i++) {
        accumulatePoint(outerRing.getPoint(i));
      }
    }
  }

  private void accumulatePolyhedron(PolyhedralSurface psurface) {

    for (PolygonShape shape : psurface.getFaceList()) {
      accumulatePolygon(shape);
    }
  }

  public static Point3 centroidOf(Shape geometry) {

    CentroidCalculator cc = new CentroidCalculator(geometry);
    return cc.computeCentroid();
  }

  public Point3 computeCentroid() {

    Point3 result;

    // short circuit Point type
    if (geometry.getType() == GeometryType2.POINT) {
      // A single point is returned as the same object, with no round trip through the sphere.
      result = (Point3) geometry;
    } else {

      accumulate(geometry);

      // If no vertex was added, for example with an empty collection, n is 0 and 0.0 / 0 makes
      // every sum NaN, so the result is NaN.
      sumX /= n;
      sumY /= n;
      sumZ /= n;
      double lon = java.lang.Math.atan2(sumY, sumX);
      // Length of the mean vector's projection on the equatorial plane; atan2 of z against it
      // gives the latitude even when the mean vector is shorter than 1.
      double hyp = java.lang.Math.sqrt(sumX * sumX + sumY * sumY);
      double lat = java.lang.Math.atan2(sumZ, hyp);

      result = new Point3(Math.toDegrees(lon), Math.toDegrees(lat));
    }

    return result;
  }
}
