package talvator.core;

public abstract class CurveShapeBase extends Shape {

    private static final long SERIAL_VERSION = 1L;

    protected CurveShapeBase(GeometryType2 geometryType2, boolean hasZ, boolean hasM) {
        super(geometryType2, hasZ, hasM);
    }

    public abstract Point3 getEndPoint();

    /**
     * Requires isEmpty() to be false and the start point to equal the end point.
     */
    public boolean isClosedRing() {
        return !isEmpty() && getStartPoint().equals(getEndPoint());
    }

    /**
     * Also requires isSimple(), so a subclass that throws there makes this throw as well.
     */
    public boolean isSimpleRing() {
        return isClosedRing() && isSimple();
    }

    public abstract Point3 getStartPoint();
}
