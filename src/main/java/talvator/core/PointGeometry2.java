/*
 * A point geometry over one SinglePosition, where x is read as longitude, y as latitude and z as
 * altitude; the with methods build new points and leave this one unchanged.
 */
package talvator.core;

public class PointGeometry2 extends Geometry<SinglePosition> {
    private static final long serialVersionUID = 1L;

    public PointGeometry2(SinglePosition position) {
        super(position);
    }

    public static PointGeometry2 ofXY(double x, double y) {
        // A missing z is passed on as NaN.
        return ofXYZ(x, y, Double.NaN);
    }

    public static PointGeometry2 ofXYZ(double x, double y, double z) {
        return new PointGeometry2(new SinglePosition(x, y, z));
    }

    public double getX() {
        return getPositions().getLongitude();
    }

    public double getY() {
        return getPositions().getLatitude();
    }

    public double getZ() {
        return getPositions().getAltitude();
    }

    @Override
    public Geometry.GeometryType type() {
        return Geometry.GeometryType.POINT;
    }

    public PointGeometry2 withZ(double z) {
        // Builds through ofXYZ, copying the other two coordinates from this point, e.g. ofXY(3,
        // 4).withZ(10) gives x 3, y 4, z 10.
        return ofXYZ(getX(), getY(), z);
    }

    public PointGeometry2 withY(double y) {
        return ofXYZ(getX(), y, getZ());
    }

    public PointGeometry2 withX(double x) {
        return ofXYZ(x, getY(), getZ());
    }
}
