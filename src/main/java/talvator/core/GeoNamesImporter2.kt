/*
 * Imports GeoNames rows from tab-separated text into the location database as LocationName records
 * with the source "GeoNames". importFile runs the whole read inside one DAO transaction and skips
 * rows whose language column holds an ignored pseudo code. It parses each remaining row and passes
 * it to recordProcessed, which stores it and updates a progress notification.
 */
package talvator.core

import javax.inject.Inject
import java.io.Reader

class GeoNamesImporter2 @Inject internal constructor(
    private val locationsDAO: LocationDao,
    private val notificationManager: GeocodingNotifier,
    val tsvReaderFactory: TsvReaderFactory
) {

    private companion object {
        private const val LOCATION_FIELD_ID_FIELD = 1
        private const val LOCATION_FIELD_LOCALE_FIELD = 2
        private const val LOCATION_FIELD_NAME_FIELD = 3
        private const val LOCATION_FIELD_DEFAULT_FIELD = 4

        private const val NOTIFY_EVERY_X_LINES = 1000
    }

    private var lineCount: Int = 0


    // 1: id
    // 2: language code, also pseudo codes such as post or iata
    // 3: name
    // 4: "1" or empty
    private fun parseLocationName(locationRecord: Array<String>): LocationName? {
        // Returns null when column 1 is not an integer, so that row is skipped. Field 0 is never
        // read, and a row with fewer than five fields makes the indexing throw.
        return LocationName(
            locationRecord[LOCATION_FIELD_ID_FIELD].toIntOrNull() ?: return null, // 1
            locationRecord[LOCATION_FIELD_LOCALE_FIELD],                        // 2
            locationRecord[LOCATION_FIELD_NAME_FIELD],                            // 3
            locationRecord[LOCATION_FIELD_DEFAULT_FIELD].isNotEmpty()                        // 4
        )
    }

    private fun recordProcessed(locationName: LocationName) {
        locationsDAO.addLocationName(locationName, "GeoNames")

        // lineCount counts stored names, not file lines. The title shows after the first name and
        // then after every 1000th, for example at 1, 1000 and 2000.
        if (++lineCount == 1 || (lineCount % NOTIFY_EVERY_X_LINES) == 0) {
            notificationManager.showTitle("Successfully processed $lineCount lines from geonames file...")
        }
    }

    fun importFile(inputFile: Reader) {

        val ignoreTypes = listOf("link", "wkdt", "post", "unlc", "iata", "abbr")

        val fileReader = tsvReaderFactory.createReader(inputFile)
        lineCount = 0

        // The transaction is begun before the reader is checked for null. The commit and the
        // clearing of the notification below run whether or not the loop ran.
        if (locationsDAO.beginTransaction() && fileReader != null) {
            var locationRecord = fileReader.readNext()

            while (locationRecord != null) {
                // skip records whose language code is one of the ignored types
                if (ignoreTypes.contains(locationRecord[LOCATION_FIELD_LOCALE_FIELD])) {
                    locationRecord = fileReader.readNext()
                    continue
                }

                parseLocationName(locationRecord)?.also { recordProcessed(it) }
                locationRecord = fileReader.readNext()
            }
        }

        locationsDAO.commitTransaction()
        notificationManager.clearTitleNotification()
    }


    class TsvReaderFactory @Inject internal constructor () {
        internal fun createReader(inputFile: Reader): CsvReader2? {
            // Fields are split on tabs with quote handling turned off, so quote characters stay
            // inside a field.
            val format = CsvFormatBuilder().setDelimiter('\t').setIgnoreQuotations(true).build()
            return CsvReaderBuilder(inputFile).setParser(format).parse()
        }
    }
}
