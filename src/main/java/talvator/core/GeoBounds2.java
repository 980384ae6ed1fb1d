package talvator.core;

/**
 * Bounds whose corners are in the given unit (degrees or Web-Mercator metres).
 */
public class GeoBounds2 extends Bounds3 {
    private static final long serialVersionUID = 1L;

    private final CoordinateUnit unit;

    public GeoBounds2(double minX, double minY, double maxX, double maxY, CoordinateUnit unit) {
        super(minX, minY, maxX, maxY);
        this.unit = unit;
    }

    /** Bounds in degrees. */
    public static GeoBounds2 of(double minX, double minY, double maxX, double maxY) {
        return of(minX, minY, maxX, maxY, CoordinateUnit.DEGREE);
    }

    public static GeoBounds2 of(double minX, double minY, double maxX, double maxY, CoordinateUnit unit) {
        return new GeoBounds2(minX, minY, maxX, maxY, unit);
    }

    public CoordinateUnit getUnit() {
        return unit;
    }

    public GeoBounds2 toMeters() {
        return toUnit(CoordinateUnit.METER);
    }

    /** Returns this when the unit already matches; otherwise converts both corners. */
    public GeoBounds2 toUnit(CoordinateUnit to) {
        if (unit == to) {
            return this;
        }
        UnitPoint min = TileMath.convertPoint(unit, getMinX(), getMinY(), to);
        UnitPoint max = TileMath.convertPoint(unit, getMaxX(), getMaxY(), to);
        return of(min.getX(), min.getY(), max.getX(), max.getY(), to);
    }

    /** The centre, in this unit. */
    @Override
    public UnitPoint getCenter() {
        return new UnitPoint(getCenterX(), getCenterY(), unit);
    }

    /** Both corners floored to multiples of size: 10.4..12.7 by 1 gives 10..12. */
    public GeoBounds2 alignToGrid(double size) {
        return of(TileMath.wrap(getMinX(), size), TileMath.wrap(getMinY(), size),
                TileMath.wrap(getMaxX(), size), TileMath.wrap(getMaxY(), size), unit);
    }
}
