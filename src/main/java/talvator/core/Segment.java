/*
 * Line geometry on LineStringGeometry where setPoints accepts only lists that leave exactly two
 * points. The list and two-point constructors derive the Z and M flags from their points, while
 * the no-argument and flag constructors start with no points.
 */
package talvator.core;

import java.util.List;

public class Segment extends LineStringGeometry {

    private static final long SERIAL_VERSION = 1L;

    public Segment() {
        this(false, false);
    }

    public Segment(boolean hasZ, boolean hasM) {
        super(hasZ, hasM);
    }

    public Segment(List<Point3> points) {
        // Z and M are set if any point has them.
        this(GeometryUtils.hasZ(points), GeometryUtils.hasM(points));
        setPoints(points);
    }

    public Segment(Point3 from, Point3 to) {
        this(from.hasZ() || to.hasZ(), from.hasM() || to.hasM());
        addPoint(from);
        addPoint(to);
    }

    public Segment(Segment o) {
        this(o.hasZ(), o.hasM());
        for (Point3 p: o.getPoints()) {
            // Each point is duplicated through copy() rather than shared by reference.
            addPoint((Point3)p.copy());
        }
    }

    @Override
    public void setPoints(List<Point3> points) {
        super.setPoints(points);
        // Checked after the parent call, so for example a three-point list throws
        // ProcessingException.
        if (numPoints() != 2) {
            throw new ProcessingException("A line must have exactly 2 points.");
        }
    }

    @Override
    public Shape copy() {
        return new Segment(this);
    }
}
