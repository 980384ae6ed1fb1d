// Stand-in for the host's point placement helper (atak.core.az): moves a marker to a position.
package atak.core;

import com.galdetix.android.maps.ar;
import com.galdetix.coremap.maps.coords.GeoPoint;

public class az {
    /** Sets the marker's point to the latitude, longitude and altitude. */
    public static void a(ar marker, double latitude, double longitude, double altitude, float[] values, boolean refresh) {
        marker.setPoint(new GeoPoint(latitude, longitude, altitude));
    }
}
