/*
 * Streams a tab-separated GeoNames file row by row into the location store inside one transaction.
 * Each row with 19 fields becomes a Location: the admin name is looked up in AdminCodeMap by
 * country and admin1 code, and the coordinates are turned into WKT. The same row then adds an
 * English LocationName built from its id and name fields. processedCount is instance state that is
 * reset at the start of each import and drives the progress notifications.
 */
package talvator.core

import android.widget.Toast
import java.io.IOException
import java.io.Reader

/**
 * Handles loading GeoNames dataset files.
 * GeoNames uses tab-separated values.
 */
open class GeoNamesImporter @MemberMarker constructor(private val logger:Logger2,
                       private val adminCodes:AdminCodeMap,
                       private val locationsDAO:LocationDao,
                       private val notificationManager: GeocodingNotifier,
                       private val toaster:MessageSink,
                       private val wktGenerator: GeometryWktFormatter)  {

    private var processedCount = 0

    /**
     * Reads data from a tab delimited text file and inserts rows into database
     */
    @Throws(IOException::class)
    open fun importFile(inputFile: Reader) {
        val format = CsvFormatBuilder()
                .setDelimiter('\t')
                .setIgnoreQuotations(true)
                .build()

        val reader = CsvReaderBuilder(inputFile)
                .setParser(format)
                .parse()
        // Reset so that progress messages count from the first row of this file.
        processedCount = 0

        var line = reader.readNext()
        // If the transaction cannot be started, no rows are inserted and the user is told to clear
        // the tools directory instead.
        if (locationsDAO.beginTransaction()) {
            while (line != null) {
                val geoname: Location? = parseGeoname(line)
                // Rows that fail to parse give null and are skipped entirely, along with their
                // alternate name.
                geoname?.run {
                    insertGeoname(this)
                    val altName = parseAlternateName(line)
                    insertAlternateName(altName)
                }
                line = reader.readNext()
            }
            // Commits only after every row has been handled, so the whole file is written as one
            // batch; the progress title is then cleared.
            locationsDAO.commitTransaction()
            notificationManager.clearTitleNotification()
        } else {
            logger.logVerbose(GeoNamesImporterConstants.TAG, "Unable to import data - try deleting all files from Geocoder tools directory and try again")
            toaster.showMessage("Unable to import data - try deleting all files from Geocoder tools directory and try again", Toast.LENGTH_LONG)
        }
    }

    /**
     * Looks up the data held in the admincodes file
     */
    private fun lookupAdminName(country: String, admin1: String): String {
        // Keys in the admin-code map are the country and admin1 codes joined by a dot, e.g.
        // country US and admin1 CA give "US.CA".
        val code = "$country.$admin1"
        return adminCodes.lookupName(code)
    }

    private fun insertGeoname(geoname: Location) {
        locationsDAO.insertLocation(geoname)
        processedCount += 1
        // Reports on the first row and then on every thousandth, e.g. after rows 1, 1000 and 2000,
        // which keeps notification updates rare.
        if (processedCount == 1 || processedCount % 1000 == 0) {
            notificationManager.showTitle("Successfully processed $processedCount lines from geonames file...")
        }
    }

    private fun insertAlternateName(localizedName: LocationName) {
        this.locationsDAO.addLocationName(localizedName, "GeoNames")
    }

    /**
     * Two single quotes for each single quote in order to insert into database
     * @param text to insert escaped quotes
     */
    private fun escapeQuotes(text: String): String {
        // For example, O'Brien becomes O''Brien.
        return text.replace("'", "''")
    }

    private fun parseAlternateName(line: Array<String>): LocationName {
        // Called only after parseGeoname has succeeded for the same row, so field 0 has already
        // parsed as an Int; the name comes from field 2.
        return LocationName(line[0].toInt(),"en", line[2],true)
    }

    private fun parseGeoname(line: Array<String>): Location? {
        // Columns used are 0 id, 4 latitude, 5 longitude, 6 feature class, 7 feature code, 8
        // country code and 10 admin1 code; a row with any other field count is logged and dropped.
        if (line.size == 19) {
            val countryCode: String = line[8]
            val adminCode: String = line[10]
            val adminName: String = lookupAdminName(countryCode, adminCode)
            val featureClass: String = line[6]
            val featureCode: String = line[7]
            try {
                val rowId = line[0].toInt()
                val lon = line[5].toDouble()
                val lat = line[4].toDouble()
                // The point is built with x as longitude and y as latitude, in WKT's x-then-y
                // order.
                val geometry = PointGeometry2.ofXY(lon,lat)
                val wkt = wktGenerator.toWkt(geometry)
                // A null WKT falls through to the final return null, so the row is dropped without
                // being logged.
                wkt?.also {
                    return Location(rowId, "GeoNames", escapeQuotes(countryCode), escapeQuotes(adminName), null, featureClass, featureCode, it)
                }

            } catch (nfe: NumberFormatException) {
                // A non-numeric id, latitude or longitude is logged at info level and the row is
                // dropped.
                logger.logInfo(GeoNamesImporterConstants.TAG, "Unable to parse numeric data for line: ${line.contentToString()}")
            }
        } else {
            logger.logVerbose(GeoNamesImporterConstants.TAG, "Incorrect number of values for line: ${line.contentToString()}")
        }
        return null
    }
}
