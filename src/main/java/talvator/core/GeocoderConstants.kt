/*
 * Database file name, schema version and log tag shared by the geocoder database.
 */
package talvator.core

object GeocoderConstants {
    const val DATABASE_VERSION = 1
    const val DATABASE_NAME = "offlineGeocodingData.sqlite"
    val TAG = OfflineGeocoderDatabase::class.java.simpleName
}
