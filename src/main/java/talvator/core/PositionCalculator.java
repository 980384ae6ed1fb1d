package talvator.core;

import com.galdetix.coremap.maps.coords.GeoCalculations;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Distances between points, worked out by the host's geodesy.
 */
public class PositionCalculator {

    /** Distance in metres from the first point to the second. */
    public double distanceBetween(GeoPoint from, GeoPoint to) {
        return GeoCalculations.distanceTo(from, to);
    }

    /** Point at the distance in metres from the start along the bearing in degrees. */
    public GeoPoint pointAtDistance(GeoPoint start, double bearing, double distance) {
        return GeoCalculations.pointAtDistance(start, bearing, distance);
    }
}
