/*
 * Holds a point's x and y as plain doubles and optional z and m as nullable Doubles, with the
 * Shape flags hasZ and hasM following whether z and m are set. The z and m setters update those
 * flags, and the copy constructor goes through them, so a copy's flags match its values. equals
 * and hashCode add m, x, y and z to Shape's own fields, with x and y compared by bit pattern.
 */
package talvator.core;

/**
 * A model of an OGC 2D/3D Point
 */
public class Point3 extends Shape {

    private static final long serialVersionUID = 1L;

    private double x;
    private double y;
    private Double z;
    private Double m;

    public Point3() {
        // The default point sits at (0, 0) with neither z nor m.
        this(0.0d, 0.0d);
    }

    public Point3(double x, double y) {
        // Both flags are false, and z and m stay null.
        this(false, false, x, y);
    }

    public Point3(double x, double y, Double z) {
        // m is null, so hasM is false, while hasZ follows whether z is null.
        this(x, y, z, null);
    }

    public Point3(double x, double y, Double z, Double m) {
        // The Z flag records whether Z is present and the M flag whether M is present.
        // setZ and setM keep them in step.
        super(GeometryType2.POINT, (z != null), (m != null));
        this.x = x;
        this.y = y;
        this.z = z;
        this.m = m;
    }

    public Point3(boolean hasZ, boolean hasM, double x, double y) {
        super(GeometryType2.POINT, hasZ, hasM);
        this.x = x;
        this.y = y;
    }

    public Point3(Point3 that) {
        // The flags passed here are then replaced by setZ and setM, which set them from the
        // source's z and m values.
        this(that.hasZ(), that.hasM(), that.getX(), that.getY());
        setZ(that.getZ());
        setM(that.getM());
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(Double z) {
        this.z = z;
        // Keeps the Z flag in step with whether Z is present.
        setHasZ(this.z != null);
    }

    @Override
    public Shape copy() {
        return new Point3(this);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        Point3 other = (Point3) obj;
        if (m == null) {
            if (other.m != null)
                return false;
        } else if (!m.equals(other.m))
            return false;
        // Because x and y are compared by bit pattern, NaN equals NaN, but 0.0 and -0.0 differ.
        if (!xyEquals(other))
            return false;
        if (z == null) {
            if (other.z != null)
                return false;
        } else if (!z.equals(other.z))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((m == null) ? 0 : m.hashCode());
        long temp;
        temp = Double.doubleToLongBits(x);
        // Folds the 64-bit pattern into an int by xoring its upper and lower halves, which keeps
        // hashCode consistent with the bit-based equals.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((z == null) ? 0 : z.hashCode());
        return result;
    }

    @Override
    public boolean isSimple() {
        // A single point always counts as simple.
        return true;
    }

    public boolean xEquals(Point3 other) {
        // Comparing bits means two NaN values with the same bits match, while 0.0 and -0.0 don't.
        return (Double.doubleToLongBits(x) == Double.doubleToLongBits(other.x));
    }

    public boolean xyEquals(Point3 other) {
        return xEquals(other) && yEquals(other);
    }

    public boolean yEquals(Point3 other) {
        return (Double.doubleToLongBits(y) == Double.doubleToLongBits(other.y));
    }

    public Double getM() {
        return m;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Double getZ() {
        return z;
    }

    public void setM(Double m) {
        this.m = m;
        // Keeps the M flag in step with whether M is present.
        setHasM(this.m != null);
    }

}
