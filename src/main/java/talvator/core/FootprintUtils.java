package talvator.core;

import com.galdetix.coremap.maps.coords.GeoCalculations;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * The upright face of a box seen along a yaw: boxLength wide across the yaw, boxWidth high about
 * the centre's altitude. West corners are the bottom and east the top; north is left of the yaw,
 * south right, so the bottom corners span the ground and NW/NE give the lower/upper altitudes.
 */
public class FootprintUtils {
    public GeoFootprint getFootprint(GeoPoint centre, double yaw, int boxLength, int boxWidth) {
        GeoPoint left = GeoCalculations.pointAtDistance(centre, yaw - 90, boxLength / 2.0);
        GeoPoint right = GeoCalculations.pointAtDistance(centre, yaw + 90, boxLength / 2.0);
        double bottom = centre.getAltitude() - boxWidth / 2.0;
        double top = centre.getAltitude() + boxWidth / 2.0;
        GeoPoint.AltitudeReference ref = centre.getAltitudeReference();
        return new GeoFootprint(
                new GeoPoint(left.getLatitude(), left.getLongitude(), bottom, ref),
                new GeoPoint(left.getLatitude(), left.getLongitude(), top, ref),
                new GeoPoint(right.getLatitude(), right.getLongitude(), bottom, ref),
                new GeoPoint(right.getLatitude(), right.getLongitude(), top, ref));
    }
}
