/*
 * Computes the bounding envelope of a shape and turns an envelope back into a shape.
 * expandEnvelope dispatches on the shape type, and each expand method walks its parts down to
 * points, where expandPoint widens the X, Y, Z and M ranges. Along the way, updateDimensions marks
 * the envelope as having Z or M when any visited shape has them. envelopeOf seeds an empty Bounds3
 * and runs that walk; toGeometry is the reverse step.
 */
package talvator.core;

import java.util.Iterator;

public class ShapeFactory {
  private static void expandCompound(Bounds3 bbox, CompoundCurve cc) {
    updateDimensions(bbox, cc);
    Iterator segments = cc.getSegments().iterator();

    while(segments.hasNext()) {
      LineStringGeometry segment = (LineStringGeometry)segments.next();
      expandLineString(bbox, segment);
    }

  }

  /**
   * Each segment goes back through expandEnvelope, so any curve type the dispatcher knows can
   * appear in it.
   */
  private static void expandCurvePolygon(Bounds3 bbox, CompoundShape<CurveShapeBase> cs) {
    updateDimensions(bbox, cs);
    Iterator segments = cs.getSegments().iterator();

    while(segments.hasNext()) {
      CurveShapeBase segment = (CurveShapeBase)segments.next();
      expandEnvelope(segment, bbox);
    }

  }

  private static void expandLineString(Bounds3 bbox, LineStringGeometry ls) {
    updateDimensions(bbox, ls);
    Iterator points = ls.getPoints().iterator();

    while(points.hasNext()) {
      Point3 point = (Point3)points.next();
      expandPoint(bbox, point);
    }

  }

  private static void expandMultiLine(Bounds3 bbox, MultiLineGeometry ml) {
    updateDimensions(bbox, ml);
    Iterator lines = ml.getLines().iterator();

    while(lines.hasNext()) {
      LineStringGeometry line = (LineStringGeometry)lines.next();
      expandLineString(bbox, line);
    }

  }

  private static void expandMultiPoint(Bounds3 bbox, MultiPointGeometry mp) {
    updateDimensions(bbox, mp);
    Iterator points = mp.getPoints().iterator();

    while(points.hasNext()) {
      Point3 point = (Point3)points.next();
      expandPoint(bbox, point);
    }

  }

  private static void expandMultiPolygon(Bounds3 bbox, MultiPolygon mp) {
    updateDimensions(bbox, mp);
    Iterator polygons = mp.getPolygons().iterator();

    while(polygons.hasNext()) {
      PolygonShape polygon = (PolygonShape)polygons.next();
      expandPolygon(bbox, polygon);
    }

  }

  /**
   * The four X and Y tests are independent rather than else-if, because with the seeded extremes
   * the first point must set both minimum and maximum. Example: points (1,5) then (3,2) give X
   * from 1 to 3 and Y from 2 to 5.
   */
  private static void expandPoint(Bounds3 bbox, Point3 pt) {
    updateDimensions(bbox, pt);
    double x = pt.getX();
    double y = pt.getY();
    if (x < bbox.getMinX()) {
      bbox.setMinX(x);
    }

    if (x > bbox.getMaxX()) {
      bbox.setMaxX(x);
    }

    if (y < bbox.getMinY()) {
      bbox.setMinY(y);
    }

    if (y > bbox.getMaxY()) {
      bbox.setMaxY(y);
    }

    Double value;
    // Z and M ranges start null and take the first non-null value; a point flagged with Z but
    // holding null leaves the range alone.
    if (pt.hasZ()) {
      value = pt.getZ();
      if (value != null) {
        if (bbox.getMinZ() == null || value < bbox.getMinZ()) {
          bbox.setMinZ(value);
        }

        if (bbox.getMaxZ() == null || value > bbox.getMaxZ()) {
          bbox.setMaxZ(value);
        }
      }
    }

    if (pt.hasM()) {
      value = pt.getM();
      if (value != null) {
        if (bbox.getMinM() == null || value < bbox.getMinM()) {
          bbox.setMinM(value);
        }

        if (bbox.getMaxM() == null || value > bbox.getMaxM()) {
          bbox.setMaxM(value);
        }
      }
    }

  }

  private static void expandPolygon(Bounds3 bbox, PolygonShape poly) {
    updateDimensions(bbox, poly);
    Iterator rings = poly.getSegments().iterator();

    while(rings.hasNext()) {
      LineStringGeometry ring = (LineStringGeometry)rings.next();
      expandLineString(bbox, ring);
    }

  }

  private static void expandPolyhedral(Bounds3 bbox, PolyhedralSurface ps) {
    updateDimensions(bbox, ps);
    Iterator faces = ps.getFaceList().iterator();

    while(faces.hasNext()) {
      PolygonShape face = (PolygonShape)faces.next();
      expandPolygon(bbox, face);
    }

  }

  public static Bounds3 envelopeOf(Shape shape) {
    Bounds3 envelope = new Bounds3();
    // Seeding minimums with MAX_VALUE and maximums with -MAX_VALUE lets the first point overwrite
    // both. If no point is visited, as for an empty shape, the minimum stays above the maximum and
    // null is returned.
    envelope.setMinX(Double.MAX_VALUE);
    envelope.setMaxX(-Double.MAX_VALUE);
    envelope.setMinY(Double.MAX_VALUE);
    envelope.setMaxY(-Double.MAX_VALUE);
    expandEnvelope(shape, envelope);
    return envelope.getMinX() > envelope.getMaxX() || envelope.getMinY() > envelope.getMaxY() ? null:envelope;
  }

  public static void expandEnvelope(Shape geometry, Bounds3 bbox) {
    GeometryType2 type = geometry.getType();
    switch(type) {
      case POINT:
        expandPoint(bbox, (Point3)geometry);
        break;
      case LINESTRING:
        expandLineString(bbox, (LineStringGeometry)geometry);
        break;
      case POLYGON:
        expandPolygon(bbox, (PolygonShape)geometry);
        break;
      case MULTIPOINT:
        expandMultiPoint(bbox, (MultiPointGeometry)geometry);
        break;
      case MULTILINESTRING:
        expandMultiLine(bbox, (MultiLineGeometry)geometry);
        break;
      case MULTIPOLYGON:
        expandMultiPolygon(bbox, (MultiPolygon)geometry);
        break;
      // A circular string is bounded by its stored points, as a line string would be.
      case CIRCULARSTRING:
        expandLineString(bbox, (CircularStringShape)geometry);
        break;
      case COMPOUNDCURVE:
        expandCompound(bbox, (CompoundCurve)geometry);
        break;
      case CURVEPOLYGON:
        expandCurvePolygon(bbox, (CompoundShape)geometry);
        break;
      case POLYHEDRALSURFACE:
        expandPolyhedral(bbox, (PolyhedralSurface)geometry);
        break;
      // TIN and TRIANGLE reuse the polyhedral and polygon walks, so their points are bounded the
      // same way.
      case TIN:
        expandPolyhedral(bbox, (TinShape)geometry);
        break;
      case TRIANGLE:
        expandPolygon(bbox, (Triangle)geometry);
        break;
      // Collections recurse into each child through this method, so nesting of any depth is
      // handled.
      case GEOMETRYCOLLECTION:
      case MULTICURVE:
      case MULTISURFACE:
        updateDimensions(bbox, geometry);
        Iterator children = ((GeometryCollection)geometry).getGeometries().iterator();

        while(children.hasNext()) {
          Shape child = (Shape)children.next();
          expandEnvelope(child, bbox);
        }
        break;
      // Types not listed leave the envelope unchanged.
      default:
        break;
    }

  }

  /**
   * When isPoint is true the result is a Point3 at the minimum corner; otherwise it is a polygon
   * with one ring of the corners min-min, max-min, max-max, min-max. Example: X 0 to 2 and Y 1 to
   * 3 give (0,1), (2,1), (2,3), (0,3). Z and M are not carried over.
   */
  public static Shape toGeometry(Bounds3 e) {
    Shape result;
    if (e.isPoint()) {
      result = new Point3(e.getMinX(), e.getMinY());
    } else {
      PolygonShape polygon = new PolygonShape();
      result = polygon;
      LineStringGeometry ring = new LineStringGeometry();
      ring.addPoint(new Point3(e.getMinX(), e.getMinY()));
      ring.addPoint(new Point3(e.getMaxX(), e.getMinY()));
      ring.addPoint(new Point3(e.getMaxX(), e.getMaxY()));
      ring.addPoint(new Point3(e.getMinX(), e.getMaxY()));
      polygon.addSegment(ring);
    }

    return result;
  }

  /**
   * Only ever sets the flags to true, so once any part has Z or M the envelope keeps it.
   */
  private static void updateDimensions(Bounds3 bbox, Shape g) {
    if (!bbox.hasZ() && g.hasZ()) {
      bbox.setHasZ(true);
    }

    if (!bbox.hasM() && g.hasM()) {
      bbox.setHasM(true);
    }

  }
}
