package talvator.core;

import com.galdetix.coremap.maps.coords.GeoCalculations;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Distances in metres and bearings in degrees true between map points, worked out by the host's
 * geodesy.
 */
public class GeoCalculator2 implements GeoCalculator4 {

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
}
