// Stand-in for the host's geocoder manager (atak.core.su): a registry of geocoders by id that passes queries to the one chosen.
package atak.core;

import android.content.Context;
import android.location.Address;
import atak.core.geocoder.GeocoderProvider;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class su {
    /** The chosen geocoder as the host hands it out. */
    public interface a {
        List<Address> a(GeoPoint point);

        List<Address> a(String address, GeoBounds bounds);
    }

    private static su instance;
    private final Map<String, GeocoderProvider> providers = new LinkedHashMap<>();
    private String selected;

    public static synchronized su a(Context context) {
        if (instance == null) {
            instance = new su();
        }
        return instance;
    }

    public synchronized void a(GeocoderProvider provider) {
        providers.put(provider.getPluginId(), provider);
    }

    public synchronized void b(GeocoderProvider provider) {
        providers.remove(provider.getPluginId());
    }

    public synchronized void a(String id) {
        selected = id;
    }

    public synchronized a a() {
        final GeocoderProvider provider = providers.get(selected);
        if (provider == null) {
            return null;
        }
        return new a() {
            @Override
            public List<Address> a(GeoPoint point) {
                return provider.reverseGeocode(point);
            }

            @Override
            public List<Address> a(String address, GeoBounds bounds) {
                return provider.geocode(address, bounds);
            }
        };
    }
}
