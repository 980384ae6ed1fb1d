/*
 * Decides whether a shape passes based on whether a point's numbers are finite. matches() sends
 * only shapes whose type is POINT and that are Point3 instances to acceptsPoint, and lets every
 * other shape pass. acceptsPoint requires X and Y to satisfy the current FiniteMode, and also Z
 * and M when their checks are enabled and the point has them. The mode and both flags are mutable
 * fields read on every call, so a setter call changes the result of later matches.
 */
package talvator.core;

/**
 * Match predicate that accepts or rejects point shapes based on whether their coordinates
 * (and optional measure/altitude values) are finite. Non-point shapes always match.
 */
public class FinitePointFilter implements MatchPredicate {
    /**
     * Defaults to FINITE, the strictest mode, when a constructor does not set a mode.
     */
    private FiniteMode filterType = FiniteMode.FINITE;
    /**
     * Off by default, so M values are ignored unless a constructor or setter enables the check.
     */
    boolean checkMeasure = false;
    boolean checkAltitude = false;

    public FinitePointFilter() {
    }

    public FinitePointFilter(final FiniteMode filterMode) {
        setFilterType(filterMode);
    }

    public FinitePointFilter(final FiniteMode filterMode, final boolean checkMeasure) {
        setFilterType(filterMode);
        setCheckMeasure(checkMeasure);
    }

    public FinitePointFilter(final FiniteMode filterMode,
                             final boolean checkMeasure,
                             final boolean checkAltitude) {

        setFilterType(filterMode);
        setCheckMeasure(checkMeasure);
        setCheckAltitude(checkAltitude);
    }

    public FinitePointFilter(final boolean checkMeasure) {
        setCheckMeasure(checkMeasure);
    }

    public FinitePointFilter(final boolean checkMeasure, final boolean checkAltitude) {
        setCheckMeasure(checkMeasure);
        setCheckAltitude(checkAltitude);
    }

    /**
     * FINITE rejects both NaN and infinities, FINITE_AND_INFINITE rejects only NaN, and
     * FINITE_AND_NAN rejects only infinities. For example, +Infinity passes only under
     * FINITE_AND_INFINITE. A null mode fails at the switch with NullPointerException.
     */
    private boolean isAcceptedValue(final double value) {
        final boolean result;
        switch (filterType) {
            // The position of default in the switch does not matter; it catches any mode not
            // listed, including constants added to the enum later.
            default:
                throw new ProcessingException("Unsupported filter type: " + filterType);
            case FINITE:
                result = Double.isFinite(value);
                break;
            case FINITE_AND_INFINITE:
                result = !Double.isNaN(value);
                break;
            case FINITE_AND_NAN:
                result = !Double.isInfinite(value);
                break;
        }
        return result;
    }

    private boolean acceptsPoint(final Point3 point) {
        // The && chain short-circuits, so once X fails, Y, M and Z are not examined.
        return isAcceptedValue(point.getX()) &&
                isAcceptedValue(point.getY()) &&
                acceptsMeasure(point) &&
                acceptsAltitude(point);
    }

    private boolean acceptsOptionalValue(final Double value) {
        // A missing (null) optional value counts as accepted.
        return value == null || isAcceptedValue(value);
    }

    private boolean acceptsAltitude(final Point3 point) {
        // Z is tested only when the altitude check is on and the point reports a Z value;
        // otherwise the point passes this step.
        return !checkAltitude ||
                !point.hasZ() ||
                acceptsOptionalValue(point.getZ());
    }

    private boolean acceptsMeasure(final Point3 point) {
        return !checkMeasure ||
                !point.hasM() ||
                acceptsOptionalValue(point.getM());
    }

    @Override
    public boolean matches(final GeometryType2 type, final Shape shape) {
        final boolean result;
        // The type argument is ignored and the shape's own type decides. The instanceof test makes
        // the cast valid even when a POINT-typed shape is not a Point3.
        if (shape.getType() == GeometryType2.POINT && shape instanceof Point3) {
            result = acceptsPoint((Point3) shape);
        } else {
            result = true;
        }
        return result;
    }

    public FiniteMode getFilterType() {
        return filterType;
    }

    public boolean isCheckAltitude() {
        return checkAltitude;
    }

    public boolean isCheckMeasure() {
        return checkMeasure;
    }

    public void setCheckAltitude(boolean checkAltitude) {
        this.checkAltitude = checkAltitude;
    }

    public void setCheckMeasure(boolean checkMeasure) {
        this.checkMeasure = checkMeasure;
    }

    public void setFilterType(FiniteMode filterType) {
        this.filterType = filterType;
    }
}
