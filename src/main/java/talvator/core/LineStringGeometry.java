package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A model of a Open Geometry Spec Line String  
 */
public class LineStringGeometry extends CurveShapeBase {

    private static final long serialVersionUID = 1L;

    private List<Point3> points = new ArrayList<Point3>();

    public LineStringGeometry() {
        this(false, false);
    }

    public LineStringGeometry(boolean hasZ, boolean hasM) {
        super(GeometryType2.LINESTRING, hasZ, hasM);
    }

    public LineStringGeometry(List<Point3> points) {
        // The Z and M flags come from whether the points carry Z and M values, as
        // Point3 sets them.
        this(GeometryUtils.hasZ(points), GeometryUtils.hasM(points));
        setPoints(points);
    }

    public LineStringGeometry(LineStringGeometry that) {
        this(that.hasZ(), that.hasM());

        // Each point is copied, so the new line shares no Point3 with the source.
        for (Point3 p : that.getPoints()) {
            addPoint((Point3) p.copy());
        }
    }

    protected LineStringGeometry(GeometryType2 t, boolean hasZ, boolean hasM) {
        super(t, hasZ, hasM);
    }

    public int numPoints() {
        return points.size();
    }

    public void setPoints(List<Point3> points) {
        // Stores the caller's list itself, so later changes to that list show up here.
        // mergeFrom is not called for these points.
        this.points = points;
    }

    @Override
    public Shape copy() {
        return new LineStringGeometry(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Exact class match, so a subclass instance never equals a plain LineStringGeometry.
        if (getClass() != obj.getClass())
            return false;
        LineStringGeometry other = (LineStringGeometry) obj;
        if (points == null) {
            if (other.points != null)
                return false;
        } else if (!points.equals(other.points))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((points == null) ? 0 : points.hashCode());
        return result;
    }

    @Override
    public boolean isEmpty() {
        // True only when there are no points. Start and end points are null in that case.
        return points.isEmpty();
    }

    @Override
    public boolean isSimple() {
        return Checks.isValidPoints(this.points);
    }

    @Override
    public Point3 getStartPoint() {
        return !isEmpty() ? points.get(0) : null;
    }

    @Override
    public Point3 getEndPoint() {
        return !isEmpty() ? points.get(points.size() - 1) : null;
    }

    /**
     * Add a new point to the back of the list
     * @param p the point to add
     */
    public void addPoint(Point3 p) {
        // Points are appended in call order, and each one is then passed to mergeFrom.
        points.add(p);
        mergeFrom(p);
    }

    /**
     * Add points to the back of the existing shape
     * @param toAdd
     */
    public void addPoints(List<Point3> toAdd) {
        for (Point3 g : toAdd) {
            addPoint(g);
        }
    }

    public Point3 getPoint(int idx) {
        return points.get(idx);
    }

    public List<Point3> getPoints() {
        // Returns the live list, so changes made through it change this line.
        return points;
    }

}
