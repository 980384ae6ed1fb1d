/*
 * A circular-string geometry that keeps its points in the line-string storage it inherits and tags
 * itself with the CIRCULARSTRING type. The copy constructor and copy() pass each source point
 * through copy() before adding it.
 */
package talvator.core;

import java.util.List;

public class CircularStringShape extends LineStringGeometry {

    private static final long SERIAL_VERSION = 1L;

    public CircularStringShape() {
        this(false, false);
    }

    public CircularStringShape(boolean hasZ, boolean hasM) {
        super(GeometryType2.CIRCULARSTRING, hasZ, hasM);
    }

    public CircularStringShape(List<Point3> list) {
        // The Z and M flags are computed from the list before the points are stored.
        this(GeometryUtils.hasZ(list), GeometryUtils.hasM(list));
        setPoints(list);
    }

    public CircularStringShape(CircularStringShape circularStringShape) {
        this(circularStringShape.hasZ(), circularStringShape.hasM());
        for (Point3 point : circularStringShape.getPoints()) {
            addPoint((Point3) point.copy());
        }
    }

    @Override
    public Shape copy() {
        return new CircularStringShape(this);
    }
}
