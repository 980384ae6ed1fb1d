package talvator.core;

import java.io.Serializable;

/**
 * Base geometry. Equality and hash code use only type, hasZ and hasM, never subclass data.
 */
public abstract class Shape implements Serializable {
    private static final long    serialVersionUID = 1L;
    /**
     * type is fixed, but hasZ and hasM are mutable and feed hashCode. Changing them while the
     * shape is a hash key breaks lookups.
     */
    private final GeometryType2 type;

    private boolean hasZ;
    private boolean hasM;

    protected Shape(final GeometryType2 type, final boolean hasZ, final boolean hasM) {
        this.type = type;
        this.hasZ = hasZ;
        this.hasM = hasM;
    }

    public abstract Shape copy();

    public void expandEnvelope(final Bounds3 envelope) {
        ShapeFactory.expandEnvelope(this,envelope);
    }

    public Point3 getFirstPoint() {
        return GeometryUtils.firstPoint(this);
    }

    public Point3 getLastPoint() {
        return GeometryUtils.lastPoint(this);
    }

    /**
     * Returns:  true, if it is equivalent to the provided shape.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so a subclass is never equal to its parent or a
        // sibling type with the same flags.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Shape other = (Shape) obj;
        if (type != other.type) {
            return false;
        }
        if (hasM != other.hasM) {
            return false;
        }
        if (hasZ != other.hasZ) {
            return false;
        }
        return true;
    }

    /**
     * Return the count of points represented by this Shape type.
     */
    public int getPointCount() {
        return GeometryUtils.pointCount(this);
    }

    public Bounds3 getEnvelope() {
        return ShapeFactory.envelopeOf(this);
    }

    public GeometryType2 getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. 1231 and 1237 are the standard Boolean hash codes
        // for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + (hasM ? 1231 : 1237);
        result = prime * result + (hasZ ? 1231 : 1237);
        return result;
    }

    public boolean hasM() {
        return hasM;
    }

    public boolean hasZ() {
        return hasZ;
    }

    /** Identifies if the shape has z coordinates.*/
    public boolean is3D() {
        return hasZ();
    }

    /** Identifies if the shape has no points. */
    public abstract boolean isEmpty();

    /** Identifies if the shape has m values*/
    public boolean isMeasured() {
        return hasM();
    }

    public abstract boolean isSimple();

    public void setHasM(final boolean hasM) {
        this.hasM = hasM;
    }

    public void setHasZ(final boolean hasZ) {
        this.hasZ = hasZ;
    }

    /**
     * Flags can only be switched on: a true flag stays true, and a false one takes the other
     * shape's value. For example, hasZ=false merged with hasZ=true gives true.
     */
    protected void mergeFrom(final Shape other) {
        if (!hasZ()) {
            setHasZ(other.hasZ());
        }
        if (!hasM()) {
            setHasM(other.hasM());
        }
    }

}
