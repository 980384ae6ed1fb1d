package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Use Geopoint to parse input string.
 */
public class GeoPointParser implements PointParser {
    @Override
    public GeoPoint parsePoint(String arg) {
        // Delegates entirely, so null or malformed input gets whatever parseGeoPoint does with it.
        return GeoPoint.parseGeoPoint(arg);
    }
}
