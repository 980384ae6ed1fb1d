package talvator.core;

/**
 * Curve joined from line-string segments.
 */
public class CompoundCurve extends CompoundShape<LineStringGeometry> {
    private static final long serialVersionUID = 1L;

    public CompoundCurve() {
        super(GeometryType2.COMPOUNDCURVE, false, false);
    }
}
