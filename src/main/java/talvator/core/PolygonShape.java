package talvator.core;

import java.util.List;

/**
 * A polygon shape made up of line string segments.
 */
public class PolygonShape extends CompoundShape<LineStringGeometry> {
    private static final long serialVersionUID = 1L;

    public PolygonShape() {
        this(false, false);
    }

    public PolygonShape(boolean hasZ, boolean hasM) {
        super(GeometryType2.POLYGON, hasZ, hasM);
    }

    /**
     * The Z and M flags come from the whole segment list, worked out before the segments
     * are stored.
     */
    public PolygonShape(List<LineStringGeometry> segments) {
        this(GeometryUtils.hasZ(segments), GeometryUtils.hasM(segments));
        setSegments(segments);
    }

    public PolygonShape(LineStringGeometry segment) {
        this(segment.is3D(), segment.isMeasured());
        addSegment(segment);
    }

    /**
     * Each segment is added through its own copy() instead of being shared with the source shape.
     */
    public PolygonShape(PolygonShape other) {
        this(other.is3D(), other.isMeasured());

        for (LineStringGeometry segment : other.getSegments()) {
            addSegment((LineStringGeometry) segment.copy());
        }
    }

    /**
     * Lets subclasses pass their own geometry type instead of POLYGON.
     */
    protected PolygonShape(GeometryType2 type, boolean hasZ, boolean hasM) {
        super(type, hasZ, hasM);
    }

    @Override
    public Shape copy() {
        return new PolygonShape(this);
    }

    @Override
    public boolean isSimple() {
        return Checks.isValidPolygon(this);
    }
}
