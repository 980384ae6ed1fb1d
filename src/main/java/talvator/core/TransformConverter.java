package talvator.core;

/**
 * The British National Grid as a {@link CoordinateTransform}: the converter's native point carries
 * the 100 km square letters as its label, kept as the grid reference's source.
 */
public class TransformConverter implements CoordinateTransform {
    private final CoordinateConverter converter;

    public TransformConverter(CoordinateConverter converter) {
        this.converter = converter;
    }

    @Override
    public GridReference toGridReference(double latitude, double longitude) throws ProcessingException2 {
        TimeRange grid = converter.toNative(new GeoCoordinate(latitude, longitude));
        return new GridReference(grid.getLabel(), grid.getEasting(), grid.getNorthing());
    }

    @Override
    public GeoCoordinate toGeoCoordinate(TimeRange source) throws ProcessingException2 {
        return converter.fromNative(source);
    }
}
