package talvator.core;

import java.util.List;

public class LinearRingShape extends LineStringGeometry {
    private static final long serialVersionUID = 1L;

    /**
     * Creates a {@link LinearRingShape} with both flags set to false.
     */
    public LinearRingShape() {
        this(false, false);
    }

    /**
     * Delegates to the {@link LineStringGeometry} constructor.
     *
     * @param hasZ Whether the ring has Z values.
     * @param hasM Whether the ring has M values.
     */
    public LinearRingShape(boolean hasZ, boolean hasM) {
        super(hasZ, hasM);
    }

    /**
     * Given a list of points, create a {@link LinearRingShape}, using the series of points.
     *
     * @param points The points to create the ring from.
     */
    public LinearRingShape(List<Point3> points) {
        // The flags are computed from the points before the points are stored, because this() has
        // to be the first statement.
        this(GeometryUtils.hasZ(points), GeometryUtils.hasM(points));

        setPoints(points);
    }

    /**
     * Given another {@link LinearRingShape}, create a copy of it, copying each of its points.
     *
     * @param geom The ring to create a copy of.
     */
    public LinearRingShape(LinearRingShape geom) {
        this(geom.hasZ(), geom.hasM());

        for (Point3 pt : geom.getPoints()) {
            // Each point is copied, so the new ring shares no Point3 instances with the source
            // ring.
            addPoint((Point3) pt.copy());
        }
    }

    /**
     * Set points in the ring.
     *
     * @param points The points to set in the ring.
     */
    @Override
    public void setPoints(List<Point3> points) {
        // Delegate list setting to normal line string behavior.
        super.setPoints(points);

        // If a linear ring is not empty, it should be in a state where its start and end points repeat.
        if (!this.isEmpty()) {
            if (!isClosedRing()) {
                addPoint(points.get(0));
            }

            // It must also have enough points in it as well.
            if (numPoints() < 4) {
                // Empty rings skip both the closing step and this minimum-size check.
                throw new ProcessingException(
                        "A closed linear ring must have at least four points."
                );
            }
        }
    }

    /**
     * Create a copy of this {@link LinearRingShape} instance.
     *
     * @return The copy.
     */
    @Override
    public Shape copy() {
        // This is a deep copy made through the copy constructor.
        return new LinearRingShape(this);
    }
}
