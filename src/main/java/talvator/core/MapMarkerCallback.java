/*
 * Listener interface with two callbacks, one taking a GeoPoint and one taking an ar instance.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface MapMarkerCallback {
    void onPointChanged(GeoPoint point);

    void onItemChanged(com.galdetix.android.maps.ar item);
}
