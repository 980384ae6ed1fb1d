/*
 * Carries a named place with its area, country code, point, locale and id, and can turn itself
 * into an Android Address.
 */
package talvator.core

import android.location.Address
import com.galdetix.coremap.maps.coords.GeoPoint
import java.util.Locale

data class LocationResult(
    val name: String,
    val area: String,
    val country: String,
    var location: GeoPoint,
    val locale: String,
    val isDefault: Boolean,
    val uniqueId: Int
) {
    /**
     * Uses the device's default Locale rather than the stored locale field, and copies only the
     * name, area, country and latitude/longitude. It reads location at call time because location
     * can be reassigned.
     */
    fun toAddress(): Address {
        val locationAddress = Address(Locale.getDefault())
        locationAddress.setAddressLine(0, name)
        locationAddress.adminArea = area
        locationAddress.countryCode = country
        locationAddress.latitude = location.latitude
        locationAddress.longitude = location.longitude
        return locationAddress
    }
}
