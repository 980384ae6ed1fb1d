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
}
