/*
 * Builds a coordinate transform for an EPSG code and configured bounds, using injected projection
 * services. A code equal to BNG_EPSG_CODE gets a dedicated grid transform wrapped in a
 * TransformConverter. Every other code gets a projected converter wrapped in a
 * GridCoordinateTransform.
 */
package talvator.core;

@Registered
public class CoordinateCalculatorFactory {

    private static final int BNG_EPSG_CODE = 27700;

    private final ProjectionProvider projectionProvider;

    private final ProjectionChecker projectionChecker;

    @MemberMarker
    CoordinateCalculatorFactory(ProjectionProvider projectionProvider, ProjectionChecker projectionChecker) {
        this.projectionProvider = projectionProvider;
        this.projectionChecker = projectionChecker;
    }

    @Caveat("Instantiating the calculator calls ATAK static code")
    public CoordinateTransform createCalculator(int epsgCode, Bounds2 configuredBounds) throws GeoException {
        final CoordinateTransform converter;
        // A fresh GridFactory is made on each call, and only the generic branch uses the
        // projection checker.
        if (BNG_EPSG_CODE == epsgCode) {
            BngCoordinateTransform t = new BngCoordinateTransform(epsgCode, configuredBounds, projectionProvider, new GridFactory());
            converter = new TransformConverter(t);
        } else {
            ProjectedCoordinateConverter coordinateConverter = new ProjectedCoordinateConverter(epsgCode, configuredBounds, projectionProvider, projectionChecker);
            converter = new GridCoordinateTransform(coordinateConverter);
        }
        return converter;
    }
}
