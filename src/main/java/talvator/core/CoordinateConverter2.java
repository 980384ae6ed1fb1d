package talvator.core;

public interface CoordinateConverter2 {
    /**
     * @param easting full easting in the grid's units
     * @param northing full northing in the grid's units
     */
    TimeRange fromEastingNorthing(double easting, double northing);

    TimeRange transform(TimeRange from);
}
