/*
 * Converts between geographic coordinates and a grid value through a projection chosen by EPSG
 * code, and checks a bounding frame in both directions. toNative checks the point against the
 * frame, projects it forward and passes the rounded easting and northing to the grid factory.
 * fromNative runs the grid value through the factory, projects it back, then checks the result
 * against the same frame. The constructor throws when no projection exists for the code, so both
 * methods can use it without a null check.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

/**
 * @hide An implementation that can transform a coordinate between two systems
 */
public class BngCoordinateTransform implements CoordinateConverter {

    private final Bounds2 bounds;
    private final Projection projection;
    private final CoordinateConverter2 gridFactory;

    BngCoordinateTransform(int epsgCode, Bounds2 frame, ProjectionProvider projectionProvider, CoordinateConverter2 grid) throws GeoException {
        this.gridFactory = grid;
        this.bounds = frame;
        this.projection = projectionProvider.getProjection(epsgCode);
        if (this.projection == null) {
            throw new GeoException(String.format("A valid projection for EPSG %s cannot be found", epsgCode));
        }
    }

    @Override
    public TimeRange toNative(GeoCoordinate point) throws ProcessingException2 {
        // This check runs before projecting, so a point outside the frame never reaches the
        // projection.
        if (!this.bounds.contains(point)) {
            throw new ProcessingException2(String.format("Point [lat=%s, lon=%s] is outside the bounds of coordinate system %s", point.getLatitude(), point.getLongitude(), "BritishNationalGrid"));
        }
        GeoPoint ll = point.toGeoPoint();
        PointD dd = projection.forward(ll, null);
        // Math.round turns each double into the nearest long, so an x of 529090.6 becomes 529091.
        return this.gridFactory.fromEastingNorthing(Math.round(dd.x), Math.round(dd.y));
    }

    @Override
    public GeoCoordinate fromNative(TimeRange point) throws ProcessingException2 {
        TimeRange transform = gridFactory.transform(point);
        PointD dd = new PointD(transform.getEasting(), transform.getNorthing());
        GeoPoint gpwgs84 = this.projection.inverse(dd, null);
        GeoCoordinate gpsPoint = new GeoCoordinate(gpwgs84);
        // In this direction the frame check runs after the inverse projection, on the geographic
        // point it produced.
        if (!this.bounds.contains(gpsPoint)) {
            throw new ProcessingException2(String.format("Point [lon=%s, lat=%s] is outside the bounds of coordinate system %s", gpsPoint.getLongitude(), gpsPoint.getLatitude(), "BritishNationalGrid"));
        }
        return gpsPoint;
    }
}
