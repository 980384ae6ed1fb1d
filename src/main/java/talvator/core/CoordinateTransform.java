package talvator.core;

/**
 * A coordinate system's grid: latitude/longitude to a grid reference (easting, northing and, for
 * lettered grids, the square letters as source) and back.
 */
public interface CoordinateTransform {
    GridReference toGridReference(double latitude, double longitude) throws ProcessingException2;

    GeoCoordinate toGeoCoordinate(TimeRange source) throws ProcessingException2;
}
