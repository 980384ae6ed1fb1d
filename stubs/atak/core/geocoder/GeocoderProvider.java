// Stand-in for the host's geocoder plug-in contract (atak.core.geocoder.GeocoderProvider).
package atak.core.geocoder;

import android.location.Address;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import java.util.List;

public interface GeocoderProvider {
    String getPluginId();

    String getName();

    String getDescription();

    boolean hasData();

    boolean isEnabled();

    List<Address> reverseGeocode(GeoPoint point);

    List<Address> geocode(String address, GeoBounds bounds);
}
