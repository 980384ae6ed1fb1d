package talvator.core;

public class AttributedPoint extends Segment {
    /**
     * Kept at 1L so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 1L;

    private Attributes attributes;

    /**
     * Creates a new instance with the given end points.
     * @param from The start point.
     * @param to The end point.
     */
    public AttributedPoint(UnitPoint from, UnitPoint to) {
        super(from, to);
    }

    /**
     * Creates an instance with the given end points and attributes.
     * @param from The start point.
     * @param to The end point.
     * @param attributes The attributes of the new instance.
     */
    public AttributedPoint(UnitPoint from, UnitPoint to, Attributes attributes) {
        this(from, to);
        this.attributes = attributes;
    }

    /**
     * Creates a new instance that is a copy of the given point.
     * @param point The source point.
     */
    public AttributedPoint(Segment point) {
        // Attributes stay null when built from a plain point.
        super(point);
    }

    /**
     * Creates a new instance that is a copy of the given point with the given attributes.
     * @param point The source point.
     * @param attributes The attributes of the new instance.
     */
    public AttributedPoint(Segment point, Attributes attributes) {
        this(point);
        this.attributes = attributes;
    }

    public AttributedPoint(AttributedPoint attributedPoint) {
        // The attributes reference is shared, not copied, so copy() and copyOf() also share it
        // with the source.
        this(attributedPoint, attributedPoint.getAttributes());
    }

    public static AttributedPoint copyOf(AttributedPoint attributedPoint) {
        return new AttributedPoint(attributedPoint);
    }

    public static AttributedPoint fromPoint(final Segment point) {
        return new AttributedPoint(point);
    }

    public static AttributedPoint fromPointWithAttributes(
            final Segment point,
            final Attributes attributes) {
        return new AttributedPoint(point, attributes);
    }

    public static AttributedPoint fromCoordinates(
            final UnitPoint from,
            final UnitPoint to) {
        return new AttributedPoint(from, to);
    }

    public static AttributedPoint fromCoordinatesWithAttributes(
            final UnitPoint from,
            final UnitPoint to,
            final Attributes attributes) {
        return new AttributedPoint(from, to, attributes);
    }

    @Override
    public AttributedPoint copy() {
        return new AttributedPoint(this);
    }

    /**
     * Returns a reference to this instance's attributes.
     * @return A reference to this instance's attributes, or {@code null} if none are set.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    public boolean hasAttributes() {
        return attributes != null;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        } else if (!super.equals(otherObject)) {
            return false;
        } else if (this.getClass() != otherObject.getClass()) {
            return false;
        } else {
            AttributedPoint that = (AttributedPoint)otherObject;
            // Attributes compare by reference. Equal but separate attribute objects make the
            // points unequal.
            return this.attributes == that.attributes;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null attributes value contributes 0. Otherwise its hash is folded in with the usual
        // multiplier of 31.
        result = 31 * result + (this.attributes == null ? 0 : this.attributes.hashCode());
        return result;
    }

}
