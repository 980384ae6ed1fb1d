package talvator.core;

/**
 * Grid kinds of the graticule and GARS overlay, each with its cell size in degrees.
 */
public enum Attributes {
    TWENTY_DEGREE(20),
    TEN_DEGREE(10),
    FIVE_DEGREE(5),
    ONE_DEGREE(1),
    THIRTY_MINUTE(0.5),
    FIFTEEN_MINUTE(0.25),
    FIVE_MINUTE(5.0 / 60);

    private final double precision;

    Attributes(double precision) {
        this.precision = precision;
    }

    /** Cell size in degrees. */
    public double getPrecision() {
        return precision;
    }
}
