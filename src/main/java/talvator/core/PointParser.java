/*
 * Declares one method that turns a String into a GeoPoint.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface PointParser {
    GeoPoint parsePoint(String s);
}
