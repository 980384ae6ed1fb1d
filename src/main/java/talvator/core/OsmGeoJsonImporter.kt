/*
 * Imports OpenStreetMap GeoJSON features into the location store. importGeoJson parses the whole
 * stream with Gson through parseFeatureCollection. It then opens one DAO transaction and, for each
 * feature with both an id and a usable name, writes a Location row plus one name row per "name…"
 * property. The transaction is committed after the loop. isImporting is set true once the
 * transaction has begun and set false after the commit and notification cleanup.
 */
package talvator.core

import android.widget.Toast

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.Reader

open class OsmGeoJsonImporter
@Injectable
constructor(
    private val logger: Logger2,
    private val locationsDao: LocationDao,
    private val notificationManager: GeocodingNotifier,
    private val toaster: MessageSink,
    private val wktGenerator: GeometryWktFormatter
) {
    var isImporting = false

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(ModelTypeAdapterFactory())
        .create()

    // Builds a LocationName for every property key starting with "name". The locale is the text
    // after the first colon, so "name:de" gives locale "de" with isDefault false.
    private fun extractLocalizedNames(feature: Feature2, locationId: Int): List<LocationName>
    {
        val names = ArrayList<LocationName>()
        for(property in feature.properties.keys)
        {
            when
            {
                property.startsWith("name") ->
                {
                    // extract locale
                    var locale = property.substringAfter(":")

                    // substringAfter returns the whole key when it has no colon, so a bare "name"
                    // key is the one marked default.
                    val isDefault = locale == property

                    if(isDefault)
                        // if just "name", then English
                        locale = "en"

                    val nameElt = feature.properties[property]
                    // Properties whose value is absent are skipped; the value is read as a string.
                    if(nameElt != null)
                    {
                        names.add(LocationName(
                            locationId,
                            locale,
                            nameElt.asString,
                            isDefault = isDefault))
                    }
                }
            }
        }

        return names
    }

    // Picks the primary name by fixed priority: English name, plain name, English alt name, plain
    // alt name, then ref. It returns null when none is present, and importGeoJson then skips the
    // feature.
    private fun pickPrimaryName(feature: Feature2): String?
    {
        val properties = feature.properties
        return when
        {
            properties.containsKey("name:en") -> properties["name:en"]!!.asString
            properties.containsKey("name") -> properties["name"]!!.asString
            properties.containsKey("alt_name:en") -> properties["alt_name:en"]!!.asString
            properties.containsKey("alt_name") -> properties["alt_name"]!!.asString
            properties.containsKey("ref") -> properties["ref"]!!.asString
            else -> null
        }
    }

    // Writes nothing when name or WKT is null. The name acts only as a gate here; the row stores
    // the id, admin level and WKT geometry.
    private fun insertPlace(id: Int, name: String?, adminLevel: Int?, wellKnownText: String?)
    {
        if(name != null && wellKnownText != null)
        {
            locationsDao.insertLocation(
                Location(
                    id,
                    "OpenStreetMap",
                    null,
                    null,
                    adminLevel,
                    null,
                    null,
                    wellKnownText)
            )
        }
    }

    // Writes nothing when the id or the name text is null; every name is tagged with the same
    // source string as the place rows.
    private fun insertName(locationId: Int?, locale: String, alternateName: String?, isDefaultLocale: Boolean)
    {
        if(alternateName != null && locationId != null)
        {
            locationsDao.addLocationName(
                locationName = LocationName(
                    locationId,
                    locale,
                    alternateName,
                    isDefaultLocale),
                source = "OpenStreetMap"
            )
        }
    }

    private fun logProgress(row: Int)
    {
        // Reports on the first feature and on every 1000th, for example rows 1, 1000 and 2000.
        if (row == 1 || (row % 1000) == 0)
        {
            val msg = "Successfully processed $row features from OSM file..."
            notificationManager.showTitle(msg)
            logger.logError(LogTag2.tag(), msg)
        }
    }

    // Open so tests can override it. Any parse failure is logged and toasted, and an empty
    // collection is returned.
    @VisibleForTesting
    open fun parseFeatureCollection(reader: Reader): FeatureCollection
    {
        return try
        {
            gson.fromJson(reader, FeatureCollection::class.java)
        }
        catch(ex: Exception)
        {
            val msg = "Cannot parse OSM geojson file!"
            logger.logWarningThrowable(LogTag2.tag(), msg, ex)
            toaster.showMessage(msg, Toast.LENGTH_LONG)

            // return an empty feature collection to abort processing
            FeatureCollection.of()
        }
    }

    fun importGeoJson(reader: Reader)
    {
        logger.logError(LogTag2.tag(), "Reading OSM GeoJSON file")

        val featureCollection = parseFeatureCollection(reader)

        logger.logError(LogTag2.tag(), "featureCollection has ${featureCollection.features.size} features")

        // Everything below runs only if the DAO could begin a transaction. An empty collection
        // still begins and commits one.
        if (locationsDao.beginTransaction())
        {
            isImporting = true

            var i = 0

            for(feature in featureCollection.features)
            {
                val id = feature.id.orElse(null)

                val name = pickPrimaryName(feature)

                if(name == null || id == null)
                    logger.logVerbose(LogTag2.tag(), "Skipping $id, no name or id found")
                else try
                {
                    logger.logDebug(LogTag2.tag(), "Processing feature ${id}/${name} (${feature.geometry.type()})...")

                    // Takes the numeric part after the first slash: "way/4567" gives 4567. With no
                    // slash, indexOf gives -1, so the whole id is parsed.
                    val idRef = id.substring(id.indexOf("/") + 1).toInt()

                    // A non-numeric id or admin_level throws NumberFormatException, which skips
                    // the rest of this feature.
                    insertPlace(idRef, name, feature.properties["admin_level"]?.asInt, wktGenerator.toWkt(feature.geometry))

                    val otherNames = extractLocalizedNames(feature, idRef)

                    for(n in otherNames)
                        insertName(idRef, n.locale, n.alternateName, n.isDefault)
                }
                catch(ex: NumberFormatException)
                {
                    logger.logWarningThrowable(LogTag2.tag(), "Skipping $id, id or admin level is not numeric", ex)
                }

                // The counter also counts skipped features, so progress reflects features read
                // rather than rows written.
                ++i

                logProgress(i)
            }

            locationsDao.commitTransaction()

            notificationManager.clearTitleNotification()

            logger.logError(LogTag2.tag(), "GeoJson import complete!")

            isImporting = false
        }
        else
        {
            // Reached when beginTransaction returns false. Nothing is written and isImporting
            // stays unchanged.
            val msg = "Unable to import data - try deleting all files from Geocoder tools directory and try again"
            logger.logVerbose(LogTag2.tag(), msg)
            toaster.showMessage(msg, Toast.LENGTH_LONG)
        }
    }
}
