/*
 * Computes a 2D centroid as the plain mean of X and Y over every point found in a geometry,
 * recursing into collections. The running sum and count live in fields, so successive addGeometry
 * calls accumulate and getCentroid reflects everything added so far.
 */
package talvator.core;

import java.util.List;

public class CentroidCalculator2 {
	private int pointCount = 0;
	private Point3 sum;
	
	public CentroidCalculator2() {
		sum = new Point3();
	}
	
	public CentroidCalculator2(Shape geometryShape) {
		this();
		addGeometry(geometryShape);
	}

	private void addPoint(Point3 pt) {
		++pointCount;
		sum.setX(sum.getX() + pt.getX());
		// Only X and Y are summed, so any third coordinate of the input points is ignored.
		sum.setY(sum.getY() + pt.getY());
	}

	public void addGeometry(Shape gs) {
		switch (gs.getType()) {
			case POINT: {
				addPoint((Point3) gs);
				break;
			}
			case MULTIPOINT: {
				for (Point3 point : ((MultiPointGeometry) gs).getPoints()) {
					addPoint(point);
				}
				break;
			}
			case MULTICURVE:
			case MULTISURFACE:
			case GEOMETRYCOLLECTION: {
				for (Shape componentGeometry : (List<Shape>) ((GeometryCollection<?>) gs).getGeometries()) {
					addGeometry(componentGeometry);
				}
				break;
			}
			default: {
				// An unlisted type stops a recursive pass partway, and points added before it stay
				// in the sum and count.
				throw new ProcessingException("Unsupported " + getClass().getSimpleName() + " Geometry Type: " + gs.getType());
			}
		}
	}

	public Point3 getCentroid() {
		// Example: points (0,0) and (2,4) give sum (2,4) and count 2, so the centroid is (1,2).
		return new Point3(sum.getX()/pointCount, sum.getY()/pointCount);
	}
}
