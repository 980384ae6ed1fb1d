package talvator.core;

import com.galdetix.coremap.maps.coords.GeoCalculations;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

/**
 * Distances in metres and bearings in degrees true between map points, worked out by the host's
 * geodesy.
 */
public class GeoCalculator2 implements GeoCalculator4, GeoCalculator {

    /** Mean of the points' unit vectors, turned back into latitude and longitude. */
    @Override
    public GeoPoint centroid(GeoPoint... points) {
        double x = 0, y = 0, z = 0;
        for (GeoPoint p : points) {
            double lat = Math.toRadians(p.getLatitude()), lon = Math.toRadians(p.getLongitude());
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        return new GeoPoint(Math.toDegrees(Math.atan2(z, Math.hypot(x, y))), Math.toDegrees(Math.atan2(y, x)));
    }

    @Override
    public double distance(GeoPoint from, GeoPoint to) {
        return GeoCalculations.distanceTo(from, to);
    }

    @Override
    public GeoPoint project(GeoPoint from, double bearing, double distance) {
        return GeoCalculations.pointAtDistance(from, bearing, distance);
    }

    @Override
    public double bearing(GeoPoint from, GeoPoint to) {
        return GeoCalculations.bearingTo(from, to);
    }

    @Override
    public GeoPoint offset(GeoPoint geoPoint, double distance, double heading) {
        return project(geoPoint, heading, distance);
    }

    @Override
    public GeoPoint offsetWithAltitude(GeoPoint origin, double distance, double heading, double altitude) {
        GeoPoint p = project(origin, heading, distance);
        return new GeoPoint(p.getLatitude(), p.getLongitude(), origin.getAltitude() + altitude, origin.getAltitudeReference());
    }

    /** Moves from origin toward point by the distance, the result taking the given altitude reference. */
    @Override
    public GeoPoint interpolate(GeoPoint origin, GeoPoint point, double distance, GeoPoint.AltitudeReference reference) {
        GeoPoint p = project(origin, bearing(origin, point), distance);
        return new GeoPoint(p.getLatitude(), p.getLongitude(), p.getAltitude(), reference);
    }

    @Override
    public double distance3d(GeoPoint a, GeoPoint b, GeoPoint.AltitudeReference reference) {
        return Math.hypot(distance(a, b), b.getAltitude() - a.getAltitude());
    }

    @Override
    public double distanceLegacy(GeoPoint a, GeoPoint b) {
        return distance(a, b);
    }

    @Override
    public GeoPoint centroid(List<GeoPoint> points, boolean excludeAlt) {
        return centroid(points.toArray(new GeoPoint[0]));
    }

    @Override
    public GeoPoint boundingCenter(List<GeoPoint> points) {
        return centroid(points, true);
    }

    /** Latitude and longitude brought into their ranges. */
    @Override
    public GeoPoint normalize(GeoPoint point) {
        return new GeoPoint(point.getLatitude(), (point.getLongitude() + 540) % 360 - 180, point.getAltitude(), point.getAltitudeReference());
    }
}
