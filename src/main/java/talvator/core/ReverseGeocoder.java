/*
 * Turns a latitude and longitude into a short address text without blocking the caller.
 * lookupAddressAsync submits a task to an executor from the factory. That task asks the selector
 * for a lookup object, takes the first Address it returns for the point, and keeps the text of its
 * first address line up to the first comma. The callback receives either that text or a fixed
 * message when the selector gives null or no address comes back. The callback is invoked from
 * inside the executor's task.
 */
package talvator.core;

import android.location.Address;

import atak.core.su;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

/**
 * Performs asynchronous reverse geocoding, converting geographic coordinates to a human-readable address string.
 */
public class ReverseGeocoder {

    public interface AddressCallback {
        void onAddressResolved(String address);
    }

    private static final String NO_ADDRESS_MESSAGE = "No address found";
    private static final String NO_GEOCODER_MESSAGE = "No geocoder selected";
    private static final String ADDRESS_SEPARATOR = ",";
    private final su geocoderSelector;
    private final ExecutorFactory2 executorProvider;

    public ReverseGeocoder( su geocoderSelector, ExecutorFactory2 executorProvider) {
        this.geocoderSelector = geocoderSelector;
        this.executorProvider = executorProvider;
    }

    private Address findFirstAddress(su.a geocoder, double lat, double lng) {
        final List<Address> addresses=
                geocoder.a(new GeoPoint(lat, lng));
        // A null result and an empty list both count as no address.
        return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
    }

    private String formatAddress(Address address) {
        final String line = address.getAddressLine(0);
        // For example, "12 Main St, Springfield" becomes "12 Main St". A line with no comma is
        // kept whole, and a missing line yields the no-address message.
        return line == null ? NO_ADDRESS_MESSAGE : line.split(ADDRESS_SEPARATOR)[0];
    }

    private su.a selectedGeocoder() {
        return this.geocoderSelector.a();
    }

    private String lookupAddress(double lat, double lng) {
        // The selector is consulted on each lookup, so a change in its result applies to later
        // tasks.
        final su.a geocoder = selectedGeocoder();
        if (geocoder == null) {
            return NO_GEOCODER_MESSAGE;
        }
        final Address address = findFirstAddress(geocoder, lat, lng);
        return address != null ? formatAddress(address) : NO_ADDRESS_MESSAGE;
    }

    private void deliverAddress(double lat, double lng, AddressCallback callback) {
        callback.onAddressResolved(lookupAddress(lat, lng));
    }

    public void lookupAddressAsync(double lat, double lng, final AddressCallback callback) {
        // createExecutor is called once per lookup, and lat, lng and callback are captured by the
        // task.
        executorProvider.createExecutor().execute(() -> deliverAddress(lat, lng, callback));
    }
}
