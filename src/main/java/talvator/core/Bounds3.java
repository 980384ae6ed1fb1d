package talvator.core;

import java.io.Serializable;

/**
 * The bounds are calculated based on a mathematical bounding box containing X, Y, Z, M axes, while the Z and M axes are
 * optional, i.e. {@code HasZ} and {@code HasM} flags determines what components are included.
 */
public class Bounds3 implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Minimal X.
     */
    private double minX;

    /**
     * Minimal Y.
     */
    private double minY;

    /**
     * Minimal Z.
     */
    private Double minZ;

    /**
     * Minimal M.
     */
    private Double minM;

    /**
     * Maximal X.
     */
    private double maxX;

    /**
     * Maximal Y.
     */
    private double maxY;

    /**
     * Maximal Z.
     */
    private Double maxZ;

    /**
     * Maximal M.
     */
    private Double maxM;

    /**
     * Flag indicating if Z component is presented.
     */
    private boolean hasZ = false;

    /**
     * Flag indicating if M component is presented.
     */
    private boolean hasM = false;

    /**
     * Constructor with empty geographical extent.
     */
    public Bounds3() {
        // All coordinates stay 0.0 and Z and M stay null, so the new bounds report isEmpty() as
        // true.
        this.hasZ = false;
        this.hasM = false;
    }

    /**
     * Constructor with empty geographical extent
     *
     * @param hasZ indicates if the bounds include Z component.
     * @param hasM indicates if the bounds include M component.
     */
    public Bounds3(boolean hasZ, boolean hasM) {
        // Only the flags are set here. Z and M values stay null even when a flag is true, so
        // getDepth() and getRange() return null.
        this.hasZ = hasZ;
        this.hasM = hasM;
    }

    /**
     * Constructor with X and Y components. Z and M will be excluded from the bounds.
     *
     * @param minX minimal x.
     * @param minY minimal y.
     * @param maxX maximal x.
     * @param maxY maximal y.
     */
    public Bounds3(double minX, double minY, double maxX, double maxY) {
        // The null Z and M values make the full constructor set hasZ and hasM to false.
        this(minX,minY,null, null,maxX,maxY,null, null);
    }

    /**
     * Constructor with X, Y and Z components. M will be excluded from the bounds.
     *
     * @param minX          the minimum x.
     * @param minY          the minimum y.
     * @param minZ          the minimum z.
     * @param maxX          the maximum x.
     * @param maxY          the maximum y.
     * @param maxZ          the maximum z.
     */
    public Bounds3(double minX, double minY, Double minZ, double maxX, double maxY, Double maxZ) {
        this(minX, minY, minZ, null, maxX, maxY, maxZ, null);
    }

    /**
     * Constructor with X, Y, Z and M components.
     *
     * @param minX          the minimum x.
     * @param minY          the minimum y.
     * @param minZ          the minimum z (null indicated the Z component should be excluded).
     * @param minM          the minimum m (null indicates the M component should be excluded).
     * @param maxX          the maximum x.
     * @param maxY          the maximum y.
     * @param maxZ          the maximum z (null indicated the Z component should be excluded).
     * @param maxM          the maximum m (null indicates the M component should be excluded).
     */
    public Bounds3(double minX, double minY, Double minZ, Double minM, double maxX, double maxY, Double maxZ, Double maxM) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.minM = minM;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.maxM = maxM;

        // A component counts as present if either of its bounds is non-null. The other bound may
        // still be null, and then getDepth() or getRange() returns null.
        this.hasZ = minZ != null || maxZ != null;
        this.hasM = minM != null || maxM != null;
    }

    /**
     * Copy constructor.
     *
     * @param other the bound to be copied.
     */
    public Bounds3(Bounds3 other) {
        // The flags are copied as stored rather than derived again from the Z and M values.
        this.minX = other.minX;
        this.maxX = other.maxX;
        this.minY = other.minY;
        this.maxY = other.maxY;
        this.hasZ = other.hasZ;
        this.minZ = other.minZ;
        this.maxZ = other.maxZ;
        this.hasM = other.hasM;
        this.minM = other.minM;
        this.maxM = other.maxM;
    }

    /**
     * Gets the right edge segment.
     * @return the right edge segment.
     */
    public Segment getRightEdge() {
        // The edges run bottom, right, top, then left, each ending where the next begins, so
        // together they trace the rectangle counterclockwise.
        return new Segment(getBottomRight(), getTopRight());
    }

    /**
     * Gets the top edge segment.
     * @return the top edge segment.
     */
    public Segment getTopEdge() {
        return new Segment(getTopRight(), getTopLeft());
    }

    /**
     * Gets the top-left point.
     *
     * @return the top-left point.
     */
    public Point3 getTopLeft() {
        // Only X and Y are passed to the corner points. Z and M are not carried.
        return new Point3(minX, maxY);
    }

    /**
     * Gets the top-right point.
     *
     * @return the top-right point.
     */
    public Point3 getTopRight() {
        return new Point3(maxX, maxY);
    }

    /**
     * Gets minimal x.
     *
     * @return the minimal x.
     */
    public double getMinX() {
        return minX;
    }

    /**
     * Gets minimal y.
     *
     * @return the minimal y.
     */
    public double getMinY() {
        return minY;
    }

    /**
     * Gets minimal z.
     *
     * @return the minimal z.
     */
    public Double getMinZ() {
        return minZ;
    }

    /**
     * Gets minimal m.
     *
     * @return the minimal m.
     */
    public Double getMinM() {
        return minM;
    }

    /**
     * Gets width (the x extent).
     *
     * @return the extension of the bounds along x axis.
     */
    public double getWidth() {
        // No min <= max order is enforced. An inverted axis gives a negative extent, which
        // isEmpty() treats as empty.
        return maxX - minX;
    }

    /**
     * Gets height (the y extent).
     *
     * @return the extension of the bounds along y axis.
     */
    public double getHeight() {
        return maxY - minY;
    }

    /**
     * Gets depth (the z extent).
     *
     * @return the extension of the bounds along z axis.
     */
    public Double getDepth() {
        // This is null unless both Z bounds are set; for example, minZ 2 and maxZ 5 give 3.
        return minZ != null && maxZ != null ? maxZ - minZ : null;
    }

    /**
     * Gets range (the m component extent).
     *
     * @return the extension of the bounds along m axis.
     */
    public Double getRange() {
        return minM != null && maxM != null ? maxM - minM : null;
    }

    /**
     * Gets maximal x.
     *
     * @return the maximal x.
     */
    public double getMaxX() {
        return maxX;
    }

    /**
     * Gets maximal y.
     *
     * @return the maximal y.
     */
    public double getMaxY() {
        return maxY;
    }

    /**
     * Gets maximal z.
     *
     * @return the maximal z.
     */
    public Double getMaxZ() {
        return maxZ;
    }

    /**
     * Gets maximal m.
     *
     * @return the maximal m.
     */
    public Double getMaxM() {
        return maxM;
    }

    /**
     * Gets the indication of whether the bounds is empty, i.e.,there is no size along any dimension.
     *
     * @return true if the geographical extent is empty.
     */
    public boolean isEmpty() {
        // Zero width or zero height counts as empty, so a line or a point is empty. A NaN extent
        // compares false here and is not empty.
        return getWidth() <= 0 || getHeight() <= 0;
    }

    /**
     * Gets the indication of whether the bounds collapsed into point.
     *
     * @return true if the geographical extent is single point.
     */
    public boolean isPoint() {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(minX, maxX) == 0 && Double.compare(minY, maxY) == 0;
    }

    /**
     * Returns the mid-point.
     *
     * @return the mid point.
     */
    public Point3 getCenter() {
        return new Point3(getCenterX(), getCenterY());
    }

    /**
     * Gets center x.
     *
     * @return the center x.
     */
    public double getCenterX() {
        // For example, minX 2 and maxX 6 give 4. For magnitudes near Double.MAX_VALUE the sum can
        // overflow to infinity.
        return (minX + maxX) / 2;
    }

    /**
     * Gets center y.
     *
     * @return the center y.
     */
    public double getCenterY() {
        return (minY + maxY) / 2;
    }

    /**
     * Creates a copy of these bounds.
     *
     * @return the copied bounds.
     */
    public Bounds3 copy() {
        return new Bounds3(this);
    }

    /**
     * Gets the indication of whether the bounds include Z component.
     *
     * @return true if the bounds include Z component.
     */
    public boolean includesZ() {
        // includesZ(), hasZ() and getHasZ() all read the same flag.
        return getHasZ();
    }

    /**
     * Gets the indication of whether the bounds include M component.
     *
     * @return true if the bounds include M component.
     */
    public boolean hasM() {
        return hasM;
    }

    /**
     * Gets the indication of whether the bounds include Z component.
     *
     * @return true if the bounds include Z component.
     */
    public boolean hasZ() {
        return hasZ;
    }

    /**
     * Gets the indication of whether the bounds include M component.
     *
     * @return true if the bounds include M component.
     */
    public boolean includesM() {
        return getHasM();
    }

    /**
     * Gets the indication of whether the bounds include M component.
     *
     * @return true if the bounds include M component.
     */
    public boolean getHasM() {
        return hasM;
    }

    /**
     * Gets the indication of whether the bounds include Z component.
     *
     * @return true if the bounds include Z component.
     */
    public boolean getHasZ() {
        return hasZ;
    }

    /**
     * Gets the bottom edge segment.
     * @return the bottom edge segment.
     */
    public Segment getBottomEdge() {
        return new Segment(getBottomLeft(), getBottomRight());
    }

    /**
     * Gets the bottom-left corner.
     * @return the bottom-left corner.
     */
    public Point3 getBottomLeft() {
        return new Point3(minX, minY);
    }

    /**
     * Gets the bottom-right corner.
     * @return the bottom-right corner.
     */
    public Point3 getBottomRight() {
        return new Point3(maxX, minY);
    }

    /**
     * Gets the left edge segment.
     * @return the left edge segment.
     */
    public Segment getLeftEdge() {
        return new Segment(getTopLeft(), getBottomLeft());
    }

    /**
     * Converts these bounds to a geometry shape.
     * @return the geometry shape of these bounds.
     */
    public Shape toPolygon() {
        return ShapeFactory.toGeometry(this);
    }

    /**
     * Sets the flag indicating if the bounds include M component.
     *
     * @param hasM the true will indicate the bounds include M until it is explicitly disabled.
     */
    public void setHasM(boolean hasM) {
        // The flag setters leave the Z and M values untouched.
        this.hasM = hasM;
    }

    /**
     * Sets the flag indicating if the bounds includes Z components.
     *
     * @param hasZ the true will indicate the bounds include Z until it is explicitly disabled.
     */
    public void setHasZ(boolean hasZ) {
        this.hasZ = hasZ;
    }

    /**
     * Sets <code>maxM</code> component.
     *
     * @param maxM the target value.
     */
    public void setMaxM(Double maxM) {
        // The value setters do not update hasZ or hasM, so a flag can disagree with the stored
        // values.
        this.maxM = maxM;
    }

    /**
     * Sets <code>maxX</code> component.
     *
     * @param maxX the target value.
     */
    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    /**
     * Sets <code>maxY</code> component.
     *
     * @param maxY the target value.
     */
    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    /**
     * Sets <code>maxZ</code> component.
     *
     * @param maxZ the target value.
     */
    public void setMaxZ(Double maxZ) {
        this.maxZ = maxZ;
    }

    /**
     * Sets <code>minM</code> component.
     *
     * @param minM the target value.
     */
    public void setMinM(Double minM) {
        this.minM = minM;
    }

    /**
     * Sets <code>minX</code> component.
     *
     * @param minX the target value.
     */
    public void setMinX(double minX) {
        this.minX = minX;
    }

    /**
     * Sets <code>minY</code> component.
     *
     * @param minY the target value.
     */
    public void setMinY(double minY) {
        this.minY = minY;
    }

    /**
     * Sets <code>minZ</code> component.
     *
     * @param minZ the target value.
     */
    public void setMinZ(Double minZ) {
        this.minZ = minZ;
    }

    /**
     * Determines if theses bounds intersects with other.
     *
     * @param other the bounds against which the test is executed.
     * @return true if the bounds intersect.
     */
    public boolean intersects(Bounds3 other) {
        // This uses the strict test, so bounds that only share an edge or a corner do not
        // intersect.
        Bounds3 result = intersection(other);
        return result != null;
    }

    /**
     * Determines if theses bounds intersects with other.
     *
     * @param other     the bounds against which the test is executed.
     * @param overlaps  false means that the edges overlaps will not be considered as intersection.
     * @return true if the bounds intersect.
     */
    public boolean intersectsWithOverlap(Bounds3 other, boolean overlaps) {
        Bounds3 result = intersectionWithOverlap(other, overlaps);
        return result != null;
    }

    /**
     * Build 2D intersection of two bounds.
     *
     * @param other the bounds against which the test is executed.
     * @return the intersection bounds or <code>null</code> if the bounds do not intersect.
     */
    public Bounds3 intersection(Bounds3 other) {
        return intersectionWithOverlap(other, false);
    }

    /**
     * Builds 2D intersection of two bounds.
     *
     * @param other    the bounds against which the test is executed.
     * @param overlaps false means that the edges overlaps will not be considered as intersection.
     * @return the intersection bounds or <code>null</code> if the bounds do not intersect.
     */
    public Bounds3 intersectionWithOverlap(Bounds3 other, boolean overlaps) {

        // Only X and Y take part, and the result never has Z or M.
        double minX = Math.max(getMinX(), other.getMinX());
        double maxX = Math.min(getMaxX(), other.getMaxX());
        double minY = Math.max(getMinY(), other.getMinY());
        double maxY = Math.min(getMaxY(), other.getMaxY());

        // && binds tighter than ||. With overlaps true, X ranges [0,2] and [2,4] give minX = maxX
        // = 2, which is accepted as a zero-width result that isEmpty() reports as empty.
        if (minX < maxX && minY < maxY || overlaps && minX <= maxX && minY <= maxY) {
            return new Bounds3(minX, minY, maxX, maxY);
        }
        return null;
    }

    /**
     * Builds 2D joined bounds of two bounds.
     *
     * @param other the bounds against which the join is executed.
     * @return the joined bounds or null if the joined bounds have no area.
     */
    public Bounds3 union(Bounds3 other) {

        // Z and M of both inputs are ignored.
        double minX = Math.min(getMinX(), other.getMinX());
        double maxX = Math.max(getMaxX(), other.getMaxX());
        double minY = Math.min(getMinY(), other.getMinY());
        double maxY = Math.max(getMaxY(), other.getMaxY());

        // This returns null when the joined box has zero width or height, for example when both
        // inputs are the same single point.
        return minX < maxX && minY < maxY ? new Bounds3(minX, minY, maxX, maxY) : null;
    }

    /**
     * Determines if these bounds contain other.
     *
     * @param within the bounds against which the check is performed.
     * @return true if these bounds contain the other bounds.
     */
    public boolean containsBounds(Bounds3 within) {
        return containsBoundsWithTolerance(within, 0d);
    }

    /**
     * Determines if these bounds contain other within the tolerance interval.
     *
     * @param within    the bounds against which the check is performed.
     * @param tolerance the tolerance distance.
     * @return true if these bounds contain the other bounds.
     */
    public boolean containsBoundsWithTolerance(Bounds3 within, double tolerance) {
        // The tolerance widens these bounds on every side, and shared edges count as contained. A
        // negative tolerance shrinks them.
        return getMinX() - tolerance <= within.getMinX() && getMaxX() + tolerance >= within.getMaxX() &&
                getMinY() - tolerance <= within.getMinY() && getMaxY() + tolerance >= within.getMaxY();
    }

    /**
     * Checks if the point is inside these bounds.
     *
     * @param p point to be tested.
     * @return true if the point is inside these bounds.
     */
    public boolean containsPoint(Point3 p) {
        return containsPointWithTolerance(p, 0d);
    }

    /**
     * Checks if the point is inside these bounds within some tolerance.
     *
     * @param p         point to be tested.
     * @param tolerance the tolerance distance within which the test is performed.
     * @return true if the point is inside these bounds.
     */
    public boolean containsPointWithTolerance(Point3 p, double tolerance) {
        return containsWithTolerance(p.getX(), p.getY(), tolerance);
    }

    /**
     * Checks if the point defined by its coordinates is inside these bounds.
     *
     * @param pX the p x.
     * @param pY the p y.
     * @return true if the point is inside these bounds.
     */
    public boolean contains(double pX, double pY) {
        return containsWithTolerance(pX, pY, 0d);
    }

    /**
     * Checks if the point defined by its coordinates is inside these bounds within some tolerance.
     *
     * @param pX        the p x.
     * @param pY        the p y.
     * @param tolerance the tolerance distance within which the test is performed.
     * @return true if the point is inside these bounds.
     */
    public boolean containsWithTolerance(double pX, double pY, double tolerance) {
        // Edges are inclusive; for example, bounds 0..10 with tolerance 0.5 accept x = 10.5.
        return pX >= getMinX() - tolerance && pX <= getMaxX() + tolerance &&
                pY >= getMinY() - tolerance && pY <= getMaxY() + tolerance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        Bounds3 other = (Bounds3) o;
        if (hasM != other.hasM) return false;
        if (hasZ != other.hasZ) return false;
        // Double.equals compares bit patterns in the same way as the doubleToLongBits checks, so
        // NaN equals NaN and 0.0 differs from -0.0. This keeps equals consistent with hashCode.
        if (maxM == null) {
            if (other.maxM != null) return false;
        } else if (!maxM.equals(other.maxM)) return false;
        if (Double.doubleToLongBits(maxX) != Double.doubleToLongBits(other.maxX)) return false;
        if (Double.doubleToLongBits(maxY) != Double.doubleToLongBits(other.maxY)) return false;
        if (maxZ == null) {
            if (other.maxZ != null) return false;
        } else if (!maxZ.equals(other.maxZ)) return false;
        if (minM == null) {
            if (other.minM != null) return false;
        } else if (!minM.equals(other.minM)) return false;
        if (Double.doubleToLongBits(minX) != Double.doubleToLongBits(other.minX)) return false;
        if (Double.doubleToLongBits(minY) != Double.doubleToLongBits(other.minY)) return false;
        if (minZ == null) {
            if (other.minZ != null) return false;
        } else if (!minZ.equals(other.minZ)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses. Any field added to equals must also
        // be mixed in here.
        result = prime * result + (hasM ? 1231 : 1237);
        result = prime * result + (hasZ ? 1231 : 1237);
        result = prime * result + ((maxM == null) ? 0 : maxM.hashCode());
        long temp;
        temp = Double.doubleToLongBits(maxX);
        // This folds the 64-bit pattern to an int the same way Double.hashCode does.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(maxY);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((maxZ == null) ? 0 : maxZ.hashCode());
        result = prime * result + ((minM == null) ? 0 : minM.hashCode());
        temp = Double.doubleToLongBits(minX);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(minY);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((minZ == null) ? 0 : minZ.hashCode());
        return result;
    }

}
