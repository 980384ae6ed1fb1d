/*
 * Passes an item, its latitude, longitude and altitude, a float array and a refresh flag unchanged
 * to a single static call.
 */
package talvator.core;

import atak.core.az;

public class MapItemPlacer {
    public void placeItem(com.galdetix.android.maps.ar item, double latitude, double longitude, double altitude, float[] values, boolean refresh) {
        az.a(item, latitude, longitude, altitude, values, refresh);
    }
}
