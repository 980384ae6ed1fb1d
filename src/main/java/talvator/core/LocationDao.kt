/*
 * Stores and looks up place names and geometries in an offline geocoding SQLite database. Every
 * write goes through executeWrite and every read through runQuery; both do nothing while the
 * database is not ready, and both log SQLite errors instead of throwing. insertLocation writes a
 * Location row, finds its row id again by id and source, and attaches the geometry to the table
 * for its type; addLocationName attaches names to that same row id. findLocations searches
 * specific points, then lines, then polygons, then general points. selectBestLocations then
 * expands each hit into all of its names and narrows them by language.
 */
package talvator.core

import javax.inject.Inject
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.galdetix.coremap.maps.coords.GeoPoint

import java.math.BigDecimal
import java.math.RoundingMode

@TalvaTorScope
open class LocationDao @Inject internal constructor(
    private val openHelperLocations: OfflineGeocoderDatabase,
    private val logger: Logger2,
    private val sqlGenerator: LocationSqlBuilder,
    private val atakGeoCalculator: PositionCalculator,
    private val keyboardInputManager: InputLanguageProvider
) {

    companion object {
        /**
         * readLocations drops a result whose name and locale match an already kept result less
         * than this far away, as measured by distanceBetween.
         */
        private const val DUP_DISTANCE_METERS = 1000.0
        private val LOCATION_DAO_TAG = SimpleNameKt.getSimpleName()

        /**
         * In the shown code these table names are used only for the counts in logTableCounts; all
         * other SQL comes from sqlGenerator.
         */
        private const val DB_TABLE_LOCATION = "Location"
        private const val DB_TABLE_LOCATION_NAME = "LocationName"
        private const val DB_TABLE_LOCATION_POINT = "LocationPoint"
        private const val DB_TABLE_LOCATION_MULTI_POINT = "LocationMultiPoint"
        private const val DB_TABLE_LOCATION_LINE = "LocationLine"
        private const val DB_TABLE_LOCATION_MULTI_LINE = "LocationMultiLine"
        private const val DB_TABLE_LOCATION_POLYGON = "LocationPolygon"
        private const val DB_TABLE_LOCATION_MULTI_POLYGON = "LocationMultiPolygon"
        private const val DB_TABLE_LOCATION_FTS = "Location_FTS"
    }

    /**
     * Set true only when beginTransaction starts a transaction, and false when commit or rollback
     * ends one. isTransactionOpen reports this flag, not the database's own inTransaction state.
     */
    private var transactionOpen = false

    /**
     * Returns 0 when the database is not ready, the query fails or no row comes back. The spatial
     * flag is passed to sqlGenerator to choose the count query, and use closes the cursor even
     * when it is null.
     */
    private fun countRows(tableName: String, spatial: Boolean): Int =
        runQuery(sqlGenerator.buildCountRowsQuery(tableName, spatial)).use {
            if (it != null && it.moveToFirst()) {
                it.getInt(0)
            } else {
                0
            }
        }

    /**
     * Turns the nearest general point into a pair: "name, area" and the country. For example, name
     * Springfield and area Ohio give "Springfield, Ohio". If no point is found, both strings are
     * empty.
     */
    private fun findNameForPoint(point: GeoPoint): Array<String> {
        val pointLocs = findGeneralPoints(point)
        return when {
            pointLocs.isNotEmpty() -> {
                arrayOf(
                    "${pointLocs[0].name}, ${pointLocs[0].area}",
                    pointLocs[0].country
                )
            }
            else -> arrayOf("", "")
        }
    }

    /**
     * Falls back to 1, not 0, when the cursor is null or empty, so getDatabaseVersion reports 1
     * whenever the version cannot be read.
     */
    private fun readFirstInt(cursor: Cursor?): Int {
        return if (cursor != null && cursor.moveToFirst()) cursor.getInt(0) else 1
    }

    /**
     * Rows carry name (column 0), locale (1) and default flag (2). Area, country, point and id are
     * copied from baseLocation, so every name of one place shares its geometry.
     */
    private fun readLocationsWithContext(cursor: Cursor?, baseLocation: LocationResult) : List<LocationResult> {
        val destination = mutableListOf<LocationResult>()

        val startTime = System.currentTimeMillis()
        // moveToNext starts before the first row. A null cursor ends the loop at once and gives an
        // empty list.
        while (cursor?.moveToNext() == true) {
            destination.add(LocationResult(
                cursor.getString(0),
                baseLocation.area,
                baseLocation.country,
                baseLocation.location,
                cursor.getString(1),
                cursor.getString(2).toBoolean(),
                baseLocation.uniqueId)
            )
        }
        val endTime = System.currentTimeMillis()
        logger.logWarning(LOCATION_DAO_TAG, "Found ${destination.size} location in ${endTime - startTime}ms")

        return destination
    }

    /**
     * The first row's column 0 is the row id that links names and geometries to a Location. It is
     * null when nothing matches, the database is not ready or the query fails.
     */
    private fun findRowId(locationId: Int, source: String): Int? =
        runQuery(sqlGenerator.buildLocationIdQuery(locationId, source)).use {
            if (it != null && it.moveToNext()) {
                it.getInt(0)
            } else {
                null
            }
        }

    private fun singleLocationResult(locationResult: LocationResult, message: String): List<LocationResult> {
        logger.logDebug(LOCATION_DAO_TAG,
            "$message in ${locationResult.locale} language ${locationResult.name}/${locationResult.area}/${locationResult.country}/${locationResult.location}")
        return mutableListOf(locationResult)
    }

    /**
     * Example: the names found are de, fr (default) and en. With the keyboard language fr, only fr
     * is returned. With it, the single default fr is returned. If there are no defaults, en is
     * returned. If nothing matches, all names are returned.
     */
    private fun selectBestLocations(foundLocations: List<LocationResult>, message: String): List<LocationResult> {

        // build the list of all possible locations based on id
        val destination = mutableListOf<LocationResult>()
        // Each hit is queried by its uniqueId for all of its names, and those names inherit the
        // hit's area, country and point.
        foundLocations.forEach { foundLocation ->
            runQuery(sqlGenerator.buildLocationNameQuery(foundLocation.uniqueId)).use { cursor ->
                destination.addAll(readLocationsWithContext(cursor, foundLocation))
            }
        }

        // find it was possible to select in this order:
        // - a matching language
        // - the only default location
        // - english language
        // - if all else fails return the whole list

        val currentLanguageTag = this.keyboardInputManager.getCurrentLanguage()
        // The locale must equal the keyboard language tag exactly; the first match in query order
        // wins.
        destination.firstOrNull { candidate -> candidate.locale == currentLanguageTag }?.also {
            return singleLocationResult(it, message)
        }

        // Exactly one default wins outright. With no default or with several defaults, the first
        // "en" name is tried instead.
        val defaultCount = destination.count { candidate -> candidate.isDefault }
        if (defaultCount == 1) {
            destination.forEach { candidate ->
                if (candidate.isDefault) return singleLocationResult(candidate, message)
            }
        }
        else {
            destination.forEach { candidate ->
                if (candidate.locale == "en") return singleLocationResult(candidate, message)
            }
        }

        // The list is empty when no hit has any name rows, and findLocations then returns empty
        // even though a geometry matched.
        return destination
    }

    /**
     * Every insert helper follows this pattern: build the SQL for one geometry table keyed by the
     * Location row id, log the full statement, then execute it. A failure is only logged.
     */
    private fun insertLineString(rowNumber: Int, linePointCoordinates: String) {
        val insertSql = sqlGenerator.buildLineInsert(rowNumber, linePointCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * The name is stored only if a Location row with the same id and source already exists;
     * otherwise it is dropped without any log entry.
     */
    private fun insertLocationName(locationName: LocationName, source: String) {
        val sourceRowId = findRowId(locationName.locationId, source)
        if (sourceRowId != null) {
            val insertSql = sqlGenerator.buildLocationNameInsert(locationName, sourceRowId)
            logger.logWarning(LOCATION_DAO_TAG, insertSql)
            executeWrite(insertSql)
        }
    }

    /**
     * The row id is found by querying id and source again rather than by reading the insert
     * result. If the insert fails but a matching row already exists, that older row's id is
     * returned.
     */
    private fun insertLocationRecord(location: Location): Int? {
        val insertSql = sqlGenerator.buildLocationInsert(location)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)

        executeWrite(insertSql)

        // search for the location row to find the row number of the location
        return findRowId(location.id, location.source)
    }

    /**
     * Used by insertLocation for MULTILINESTRING geometry.
     */
    private fun insertMultiLineString(rowNumber: Int, linePointCoordinates: String) {
        val insertSql = sqlGenerator.buildMultiLineInsert(rowNumber, linePointCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * Used by insertLocation for MULTIPOINT geometry.
     */
    private fun insertMultiPoint(rowNumber: Int, pointCoordinates: String) {
        val insertSql = sqlGenerator.buildMultiPointInsert(rowNumber, pointCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * Used by insertLocation for MULTIPOLYGON geometry.
     */
    private fun insertMultiPolygon(rowNumber: Int, polygonCoordinates: String) {
        val insertSql = sqlGenerator.buildMultiPolygonInsert(rowNumber, polygonCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * Used by insertLocation for POINT geometry.
     */
    private fun insertPoint(rowNumber: Int, pointCoordinates: String) {
        val insertSql = sqlGenerator.buildPointInsert(rowNumber, pointCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * Used by insertLocation for POLYGON geometry.
     */
    private fun insertPolygon(rowNumber: Int, polygonCoordinates: String) {
        val insertSql = sqlGenerator.buildPolygonInsert(rowNumber, polygonCoordinates)
        logger.logWarning(LOCATION_DAO_TAG, insertSql)
        executeWrite(insertSql)
    }

    /**
     * Example: two "Springfield"/"en" results 300 apart make the second a duplicate. At 1500 apart
     * both are kept, and with different locales both are kept at any distance.
     */
    private fun isNearDuplicate(candidate: LocationResult, existing: List<LocationResult>): Boolean {
        return existing.any { other ->
            other.name == candidate.name &&
                other.locale == candidate.locale &&
                atakGeoCalculator.distanceBetween(other.location, candidate.location) < DUP_DISTANCE_METERS
        }
    }

    /**
     * The write is skipped with a verbose log when the database is not ready. A null
     * writableDatabase also skips it without a log. Only SQLiteException is caught; other
     * exceptions reach the caller.
     */
    private fun executeWrite(sqlString: String) {
        if (openHelperLocations.isDatabaseReady()) {
            try {
                openHelperLocations.writableDatabase?.execSQL(sqlString)
            }
            catch (sex: SQLiteException) {
                logger.logWarningThrowable(LOCATION_DAO_TAG,
                    "Unexpected error occurred executing database insert: ${sex.message}\n$sqlString", sex)
            }
        } else {
            logger.logVerbose(LOCATION_DAO_TAG, "Attempting to insert into database whilst copy still in progress!")
        }
    }

    /**
     * args bind to "?" placeholders in sqlString. The result is null when the database is not
     * ready, when writableDatabase is null or when SQLite throws, so every caller must accept a
     * null cursor.
     */
    private fun runQuery(sqlString: String?, args: Array<String>? = null): Cursor? {
        return if (openHelperLocations.isDatabaseReady()) {
            try {
                openHelperLocations.writableDatabase?.rawQuery(sqlString, args)
            }
            catch (sex: SQLiteException) {
                logger.logWarningThrowable(LOCATION_DAO_TAG,
                    "Unexpected error occurred executing database query: ${sex.message}\n$sqlString", sex)
                null
            }
        } else {
            logger.logVerbose(LOCATION_DAO_TAG, "Attempting to query database whilst copy still in progress!")
            null
        }
    }

    /**
     * use closes the cursor once readLocations has read all of its rows.
     */
    private fun queryLocations(sqlString: String): List<LocationResult> {
        return runQuery(sqlString).use { cursor ->
            readLocations(cursor)
        }
    }

    /**
     * Expected columns: 0 name, 1 area, 2 country, 3 longitude, 4 latitude, 5 locale, 6 default
     * flag as text, 7 id. Longitude comes before latitude here, while GeoPoint takes latitude
     * first.
     */
    private fun readLocations(cursor: Cursor?): List<LocationResult> {

        val destination = mutableListOf<LocationResult>()
        val startTime = System.currentTimeMillis()

        while (cursor?.moveToNext() == true) {
            // read the fields from the cursor
            val nameValue = cursor.getString(0)
            val areaValue = cursor.getString(1)
            val countryValue = cursor.getString(2)
            val pointLongitude = cursor.getDouble(3)
            val pointLatitude = cursor.getDouble(4)
            val localeValue = cursor.getString(5)
            val isDefaultValue = cursor.getString(6).toBoolean()
            val locationId = cursor.getInt(7)

            // round the coordinates down to 6 decimal places
            val longitude = BigDecimal(pointLongitude.toString()).setScale(6, RoundingMode.DOWN).toDouble()
            val latitude = BigDecimal(pointLatitude.toString()).setScale(6, RoundingMode.DOWN).toDouble()
            val locationValue = GeoPoint(latitude, longitude)

            val locationResult = LocationResult(
                nameValue,
                "",
                "",
                locationValue,
                localeValue,
                isDefaultValue,
                locationId
            )

            // The duplicate check runs first and uses the truncated point, so a dropped row never
            // costs the extra area lookup below.
            when {
                isNearDuplicate(locationResult, destination) -> continue // same name and language already found nearby
                // If either area or country is missing, both are replaced from the nearest general
                // point. The area then reads "name, area" of that point, and the lookup runs a
                // second query while this cursor is still open.
                areaValue == null || countryValue == null -> {
                    val pointNames = findNameForPoint(locationValue)
                    destination.add(
                        LocationResult(
                            nameValue,
                            pointNames[0],
                            pointNames[1],
                            locationValue,
                            localeValue,
                            isDefaultValue,
                            locationId)
                    )
                }
                else -> destination.add(
                    LocationResult(
                        nameValue,
                        areaValue,
                        countryValue,
                        locationValue,
                        localeValue,
                        isDefaultValue,
                        locationId)
                )
            }
        }

        val endTime = System.currentTimeMillis()
        logger.logWarning(LOCATION_DAO_TAG, "Found ${destination.size} location in ${endTime - startTime}ms")
        return destination
    }

    /**
     * searchLocalized passes the keyboard language here, and searchAnyLanguage passes null; how
     * locale filters the results is decided by buildSearchQuery.
     */
    private fun searchByText(geoPoint: GeoPoint, searchString: String, locale: String?): List<LocationResult> {
        val sqlString = sqlGenerator.buildSearchQuery(geoPoint, searchString, locale)
        logger.logWarning(LOCATION_DAO_TAG, sqlString)

        return runQuery(sqlString).use { cursor ->
            readLocations(cursor)
        }
    }

    // Only places with an area and country, so a place without them is never its own answer.
    private fun findGeneralPoints(geoPoint: GeoPoint): List<LocationResult> {
        // The point is passed as bound arguments from nearestAreaPointArgs, not built into the SQL
        // text.
        val sqlString = sqlGenerator.buildNearestAreaPointQuery()
        return runQuery(sqlString, sqlGenerator.nearestAreaPointArgs(geoPoint)).use { cursor ->
            readLocations(cursor)
        }
    }

    /**
     * False when the database is not ready, the query fails or the count is 0.
     */
    fun hasLocations(): Boolean =
        runQuery(sqlGenerator.buildCountLocationsQuery()).use { cursor ->
            cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0
        }

    /**
     * Logged at error level. Each count is a separate query, with spatial set for the geometry
     * tables, and an unreadable count shows as 0.
     */
    fun logTableCounts(text: String) {
        logger.logError(LOCATION_DAO_TAG, "$text counts:\n" +
            "                $DB_TABLE_LOCATION             :${countRows(DB_TABLE_LOCATION, false)}\n" +
            "                $DB_TABLE_LOCATION_FTS         :${countRows(DB_TABLE_LOCATION_FTS, false)}\n" +
            "                $DB_TABLE_LOCATION_POINT        :${countRows(DB_TABLE_LOCATION_POINT, true)}\n" +
            "                $DB_TABLE_LOCATION_MULTI_POINT   :${countRows(DB_TABLE_LOCATION_MULTI_POINT, true)}\n" +
            "                $DB_TABLE_LOCATION_LINE         :${countRows(DB_TABLE_LOCATION_LINE, true)}\n" +
            "                $DB_TABLE_LOCATION_MULTI_LINE    :${countRows(DB_TABLE_LOCATION_MULTI_LINE, true)}\n" +
            "                $DB_TABLE_LOCATION_POLYGON      :${countRows(DB_TABLE_LOCATION_POLYGON, true)}\n" +
            "                $DB_TABLE_LOCATION_MULTI_POLYGON :${countRows(DB_TABLE_LOCATION_MULTI_POLYGON, true)}\n" +
            "                $DB_TABLE_LOCATION_NAME         :${countRows(DB_TABLE_LOCATION_NAME, false)}\n            ")
    }

    fun searchLocalized(text: String, location: GeoPoint): List<LocationResult> =
        searchByText(location, text, keyboardInputManager.getCurrentLanguage())

    fun searchAnyLanguage(text: String, location: GeoPoint): List<LocationResult> =
        searchByText(location, text,null)

    /**
     * Returns 1 when the version cannot be read, through readFirstInt.
     */
    fun getDatabaseVersion(): Int =
        runQuery(sqlGenerator.buildUserVersionQuery()).use { cursor -> readFirstInt(cursor) }

    /**
     * Find locations nearest a given point starting with specific points,
     * then switching to line-strings, then polygons/multi-polygons
     * and finally general spatial points.
     */
    fun findLocations(location: GeoPoint): List<LocationResult> {

        // search for the nearest specific point first
        val specificPointsSql = sqlGenerator.buildNearbyPointQuery(location)
        logger.logWarning(LOCATION_DAO_TAG, "Specific points query: $specificPointsSql")

        // The first tier with any result wins, and later tiers are never queried. For example,
        // with no specific points but a line nearby, the polygon and general point queries do not
        // run.
        val pointResults = queryLocations(specificPointsSql)
        if (pointResults.isNotEmpty()) {
            return selectBestLocations(pointResults, "Found specific point result:")
        }

        logger.logDebug(LOCATION_DAO_TAG, "No specific points found")

        // no results for points, lets try linestrings
        val linestringsSql = sqlGenerator.buildNearestLineQuery(location)
        logger.logWarning(LOCATION_DAO_TAG, "Lines query: $linestringsSql")

        val lineResults = queryLocations(linestringsSql)
        if (lineResults.isNotEmpty()) {
            return selectBestLocations(lineResults, "Found line result:")
        }

        logger.logDebug(LOCATION_DAO_TAG, "No linestrings found")

        // try polygons/multipolygons
        val polygonSql = sqlGenerator.buildNearestPolygonQuery(location)
        logger.logWarning(LOCATION_DAO_TAG, "Polygons/multipolygons query: $polygonSql")

        val polygonResult = queryLocations(polygonSql)
        if (polygonResult.isNotEmpty()) {
            return selectBestLocations(polygonResult, "Found polygon result:")
        }
        logger.logDebug(LOCATION_DAO_TAG, "No polygons found")

        // try general points because at this point they are all that are left
        val generalPointsSql = sqlGenerator.buildNearestPointQuery(location)
        logger.logWarning(LOCATION_DAO_TAG, "General Point query: $generalPointsSql")

        val generalPointResults = queryLocations(generalPointsSql)
        if (generalPointResults.isNotEmpty()) {
            return selectBestLocations(generalPointResults, "Found general point result:")

        }
        logger.logDebug(LOCATION_DAO_TAG, "No general points found")

        // no more search options, return an empty list
        logger.logDebug(LOCATION_DAO_TAG, "No results found")
        // Also reached when the database is not ready, because every query then returns no rows.
        return mutableListOf()
    }

    open fun isTransactionOpen(): Boolean = transactionOpen

    /**
     * Returns true only if this call started a transaction. It returns false when the database is
     * not ready or is already inside a transaction, including one begun elsewhere, so transactions
     * never nest through this method.
     */
    open fun beginTransaction(): Boolean {
        var status = false
        if (openHelperLocations.isDatabaseReady()) {
            if (openHelperLocations.writableDatabase?.inTransaction() != true) {
                openHelperLocations.writableDatabase?.beginTransaction()
                transactionOpen = true
                status = true
            }
        }

        return status
    }

    /**
     * Returns true whenever the database is ready, even if no transaction was open.
     * setTransactionSuccessful must come before endTransaction, or Android's endTransaction rolls
     * the changes back.
     */
    open fun commitTransaction(): Boolean {
        var status = false
        if (openHelperLocations.isDatabaseReady()) {
            if (openHelperLocations.writableDatabase?.inTransaction() == true) {
                openHelperLocations.writableDatabase?.setTransactionSuccessful()
                openHelperLocations.writableDatabase?.endTransaction()
                transactionOpen = false
            }
            status = true
        }
        return status
    }

    /**
     * Calling endTransaction without setTransactionSuccessful makes Android discard the
     * transaction's changes. The method returns true whenever the database is ready.
     */
    open fun rollbackTransaction(): Boolean {
        var status = false
        if (openHelperLocations.isDatabaseReady()) {
            if (openHelperLocations.writableDatabase?.inTransaction() == true) {
                openHelperLocations.writableDatabase?.endTransaction()
                transactionOpen = false
            }
            status = true
        }
        return status
    }

    /**
     * Names are attached only to Location rows already stored with the same id and source.
     */
    open fun addLocationName(locationName: LocationName, source: String) {
        insertLocationName(locationName, source)
    }

    /**
     * Each geometry type has its own table, and the well-known text goes to the insert builder for
     * that table. NOT_SET stores only the Location row.
     */
    open fun insertLocation(location: Location) {

        // record the location and get the row id used to attach extra
        // information to the same location
        val rowNumber = insertLocationRecord(location)
        logger.logDebug(LOCATION_DAO_TAG,
            "location id=${location.id}, " +
                "source=${location.source} -> rowid=$rowNumber")

        // With no row id, no geometry is stored, although the Location insert itself may still
        // have written a row.
        if (rowNumber != null) {

            // record the points, lines, polygons or multi-compounds to the database
            when (location.geometryType) {
                GeometryType.POINT -> {
                    insertPoint(rowNumber, location.wellKnownText)
                }
                GeometryType.MULTIPOINT -> {
                    insertMultiPoint(rowNumber, location.wellKnownText)
                }
                GeometryType.LINESTRING -> {
                    insertLineString(rowNumber, location.wellKnownText)
                }
                GeometryType.MULTILINESTRING -> {
                    insertMultiLineString(rowNumber, location.wellKnownText)
                }
                GeometryType.POLYGON -> {
                    insertPolygon(rowNumber, location.wellKnownText)
                }
                GeometryType.MULTIPOLYGON -> {
                    insertMultiPolygon(rowNumber, location.wellKnownText)
                }
                GeometryType.NOT_SET -> {
                    logger.logVerbose(LOCATION_DAO_TAG, "Geometry not set for location ${location.id}")
                }
            }
        }
    }
}
