/*
 * Multipoint collection of Point3 values, with point-named wrappers over the inherited geometry
 * list operations. Constructors take the Z and M flags from a list, a single point or another
 * multipoint. The multipoint constructor calls copy on each source point, and copy() uses that
 * constructor. isSimple is true only when no two stored points are equal.
 */
package talvator.core;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiPointGeometry extends GeometryCollection<Point3> {

    private static final long serialVersionUID = 1L;
    
    public MultiPointGeometry() {
        this(false, false);
    }
    
    public MultiPointGeometry(boolean hasZ, boolean hasM) {
        super(GeometryType2.MULTIPOINT, hasZ, hasM);
    }
    
    /**
     * The Z and M flags are derived from the given list before the list is stored.
     */
    public MultiPointGeometry(List<Point3> points) {
        this(GeometryUtils.hasZ(points), GeometryUtils.hasM(points));
        this.setPoints(points);
    }
    
    public MultiPointGeometry(Point3 point) {
        this(point.hasZ(), point.hasM());
        this.addPoint(point);
    }
    
    public MultiPointGeometry(MultiPointGeometry points) {
        this(points.hasZ(), points.hasM());
        for (Point3 point : points.getPoints()) {
            this.addPoint((Point3) point.copy());
        }
    }

    public void addPoint(Point3 point) {
        super.addGeometry(point);
    }
    
    public void addPoints(List<Point3> points) {
        super.addGeometries(points);
    }
    
    public Point3 getPoint(int index) {
        return super.getGeometry(index);
    }
    
    public List<Point3> getPoints() {
        return super.getGeometries();
    }
    
    public int getPointCount() {
        return super.numGeometries();
    }
    
    public void setPoints(List<Point3> points) {
        super.setGeometries(points);
    }
    
    @Override
    public Shape copy() {
        return new MultiPointGeometry(this);
    }
    
    @Override
    public boolean isSimple() {
        // Relies on Point3 equals and hashCode: duplicates collapse in the set, so a smaller set
        // means a repeated point. Example: points A, B, A give a set of 2 against a count of 3, so
        // the result is false; an empty multipoint is simple.
        Set<Point3> pointSet = new HashSet<>(this.getPoints());
        return pointSet.size() == this.getPointCount();
    }
}
