/*
 * Single-method callback that receives a location as a GeoPoint.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface LocationCallback {
    void onLocation(GeoPoint location);
}
