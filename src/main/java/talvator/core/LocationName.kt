/*
 * Holds one alternate name of a location id in one locale, with a default flag.
 */
package talvator.core

data class LocationName(val locationId: Int, val locale: String, val alternateName: String, val isDefault: Boolean)
