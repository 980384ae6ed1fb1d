/*
 * Converts between geographic coordinates and metre-based easting and northing for one EPSG code,
 * limited to a Bounds2 area. The constructor looks up the projection and rejects codes that have
 * none or are not in metres, so every constructed instance can project. toNative checks bounds
 * before projecting and rounds the result. fromNative inverts first and checks bounds on the
 * geographic result, because the bounds test needs geographic input.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

public class ProjectedCoordinateConverter implements CoordinateConverter {

    private final Bounds2 bounds;

    private final int epsgCode;

    private final Projection projection;


    ProjectedCoordinateConverter(final int epsgCode,
                                        final Bounds2 bounds,
                                        final ProjectionProvider projectionProvider,
                                        final ProjectionChecker projectionChecker) throws GeoException {
        this.bounds = bounds;
        this.epsgCode = epsgCode;
        projection = projectionProvider.getProjection(epsgCode);

        // Fails at construction rather than on the first conversion, so a converter never holds a
        // null projection.
        if (projection == null) {
            throw new GeoException(String.format("EPSG:%s is not supported by ATAK.", epsgCode));
        }

        if (!projectionChecker.isMetre(epsgCode)) {
            throw new GeoException(String.format("EPSG:%s is not projected in metres.", epsgCode));
        }
    }

    @Override
    public TimeRange toNative(GeoCoordinate coord) throws ProcessingException2 {

        // Rejects points outside the area before projecting, so they never reach
        // projection.forward.
        if (!bounds.contains(coord)) {
            throw new ProcessingException2(String.format("Point [lat=%s, lon=%s] is outside the bounds of coordinate system %s", coord.getLatitude(), coord.getLongitude(), epsgCode));
        }

        final GeoPoint l = coord.toGeoPoint();
        // Projection failures arrive as RuntimeException and are rethrown as ProcessingException2,
        // giving callers one checked exception type for both the bounds failure and the projection
        // failure.
        try {
            final PointD projectedPoint = projection.forward(l, null);
            // Math.round rounds each axis to the nearest whole metre, e.g. 500123.6 becomes
            // 500124, so a round trip through fromNative may not return the exact input.
            return new TimeRange(Math.round(projectedPoint.x), Math.round(projectedPoint.y));
        } catch (RuntimeException e) {
            throw new ProcessingException2(String.format("Point [lat=%s, lon=%s] cannot be converted to a cartesian point using EPSG:%s", coord.getLatitude(), coord.getLongitude(), epsgCode));
        }
    }

    @Override
    public GeoCoordinate fromNative(TimeRange nativeCoordinate) throws ProcessingException2 {
        final PointD point = new PointD(nativeCoordinate.getEasting(), nativeCoordinate.getNorthing());
        final GeoPoint geoPoint = projection.inverse(point, null);
        final GeoCoordinate result = new GeoCoordinate(geoPoint);

        // The bounds test runs only after inversion, so a native point outside the area is still
        // inverted before being rejected.
        if (!bounds.contains(result)) {
            throw new ProcessingException2(String.format("Point [lat=%s, lon=%s] is outside the bounds of coordinate system %s", result.getLatitude(), result.getLongitude(), epsgCode));
        }
        return result;
    }

}
