package talvator.core;

@Registered
public class CoordinateCalculatorFactory {

    /**
     * EPSG 27700 is the British National Grid projection.
     */
    private static final int BNG_EPSG_CODE = 27700;

    private final ProjectionProvider gridConfig;

    private final ProjectionChecker projectionProvider;

    @MemberMarker
    CoordinateCalculatorFactory(ProjectionProvider gridConfig, ProjectionChecker projectionProvider) {
        this.gridConfig = gridConfig;
        this.projectionProvider = projectionProvider;
    }

    @Caveat("Instantiating the calculator calls ATAK static code")
    public CoordinateTransform createCalculator(int epsgCode, Bounds2 configuredBounds) throws GeoException {
        final CoordinateTransform converter;
        if (BNG_EPSG_CODE == epsgCode) {
            BngCoordinateTransform t = new BngCoordinateTransform(epsgCode, configuredBounds, gridConfig, new GridFactory());
            converter = new TransformConverter(t);
        } else {
            ProjectedCoordinateConverter coordinateConverter = new ProjectedCoordinateConverter(epsgCode, configuredBounds, gridConfig, projectionProvider);
            converter = new GridCoordinateTransform(coordinateConverter);
        }
        return converter;
    }
}
