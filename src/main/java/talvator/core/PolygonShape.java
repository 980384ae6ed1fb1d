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

    public PolygonShape(boolean closed, boolean filled) {
        super(GeometryType2.POLYGON, closed, filled);
    }

    /**
     * The closed and filled flags come from the whole segment list, worked out before the segments
     * are stored.
     */
    public PolygonShape(List<LineStringGeometry> segments) {
        this(GeometryUtils.hasZ(segments), GeometryUtils.hasM(segments));
        setSegments(segments);
    }

    public PolygonShape(LineStringGeometry segment) {
        this(segment.isClosed(), segment.isVisible());
        addSegment(segment);
    }

    /**
     * Each segment is added through its own copy() instead of being shared with the source shape.
     */
    public PolygonShape(PolygonShape other) {
        this(other.isClosed(), other.isVisible());

        for (LineStringGeometry segment : other.getSegments()) {
            addSegment((LineStringGeometry) segment.copy());
        }
    }

    /**
     * Lets subclasses pass their own geometry type instead of POLYGON.
     */
    protected PolygonShape(GeometryType2 type, boolean closed, boolean filled) {
        super(type, closed, filled);
    }

    @Override
    public Shape copy() {
        return new PolygonShape(this);
    }

    @Override
    public boolean isClosedShape() {
        return Checks.isValidPolygon(this);
    }
}
