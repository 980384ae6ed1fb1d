/*
 * Builds SQL statement text for a location database that keeps names in LocationName, searchable
 * through LocationName_FTS, and shapes in six geometry tables (point, line and polygon, each
 * single and multi), joined to Location by locationUniqueId = uniqueId. Name and geometry rows
 * point at Location.uniqueId, which buildLocationIdQuery looks up from the id and source that
 * buildLocationInsert wrote, so a Location row must exist before its names and shapes can be
 * linked to it. Values are written straight into the text, with single quotes doubled in string
 * values. Only buildNearestAreaPointQuery takes bound parameters, from nearestAreaPointArgs.
 */
package talvator.core

import android.util.Log

import com.galdetix.coremap.maps.coords.GeoCalculations
import com.galdetix.coremap.maps.coords.GeoPoint

class LocationSqlBuilder @MemberMarker constructor(
    private val sharedPreferencesRepository: GeocoderPreferences
) {

    /**
     * Divides metres by the metres per degree of latitude at that latitude: if the helper returns
     * 111000, 50 m becomes about 0.00045 degrees. The result is used as a Buffer radius in lon/lat
     * space, where one degree east-west spans fewer metres away from the equator.
     */
    private fun metersToLatitudeDegrees(meters: Int, latitude: Double): Double {
        return meters / GeoCalculations.approximateMetersPerDegreeLatitude(latitude)
    }

    /**
     * Radius for buildNearestPointQuery and nearestAreaPointArgs, read from the preference in
     * metres on every call, so a changed setting applies to the next query built.
     */
    private fun searchRadiusDegrees(point: GeoPoint): Double {
        return metersToLatitudeDegrees(sharedPreferencesRepository.reverseSearchMaxDistance, point.latitude)
    }

    /**
     * Returns a finished SQL literal or Kotlin null, which a string template prints as null and
     * SQL reads as NULL: Land's End gives 'Land''s End', and null gives NULL with no quotes.
     */
    private fun quoteSqlString(value: String?): String? = value?.let { "'${it.replace("'", "''")}'" }

    // Doubles single quotes so the value stays inside its SQL string literal
    private fun escapeSqlLiteral(value: String?): String? = value?.replace("'", "''")

    /**
     * Matches the argument against uniqueId, not id, and returns one row per stored name of that
     * location, each with its locale and default flag.
     */
    fun buildLocationNameQuery(locationId: Int): String {

        return """SELECT 
                name, locale, isDefault
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            WHERE loc.uniqueId = $locationId"""
    }

    fun buildCountLocationsQuery(): String {

        return """SELECT COUNT(1) FROM Location"""
    }

    /**
     * Runs a prefix full-text search once per geometry table and merges the results with UNION,
     * which also drops identical rows. Point tables report their own coordinates, line tables the
     * point on the shape closest to location, and polygon tables the stored geomCentroid. Distance
     * is always measured from location, and the final ORDER BY sorts the merged result nearest
     * first. A location with several matching names yields one row per name.
     */
    fun buildSearchQuery(location: GeoPoint, searchText: String, locale: String?): String {

        // The escaped text lands inside MATCH '...*', so ber becomes MATCH 'ber*' and matches
        // names with a token starting with ber, while St Mary's becomes St Mary''s so the quote
        // stays inside the literal.
        val searchText = escapeSqlLiteral(searchText)
        // With a null locale the clause is empty and names in every locale match; otherwise each
        // branch keeps only names whose locale equals it exactly.
        val languageCodeClause = if (locale != null) "AND locName.locale = '${escapeSqlLiteral(locale)}'" else ""

        return """SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(g.geom), Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPoint g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause
            UNION
            SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(g.geom), Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc 
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiPoint g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause 
            UNION 
            SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(ClosestPoint(g.geom, MakePoint(${location.longitude}, ${location.latitude}))), 
                Y(ClosestPoint(g.geom, MakePoint(${location.longitude}, ${location.latitude}))), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc 
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationLine g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause 
            UNION 
            SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(ClosestPoint(g.geom, MakePoint(${location.longitude}, ${location.latitude}))), 
                Y(ClosestPoint(g.geom, MakePoint(${location.longitude}, ${location.latitude}))), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc 
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiLine g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause 
            UNION
            SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(g.geomCentroid), Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geomCentroid) as distance
            FROM Location loc 
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPolygon g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause 
            UNION 
            SELECT 
                locName.name, loc.countryArea, loc.countryCode, 
                X(g.geomCentroid), Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geomCentroid) as distance
            FROM Location loc 
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiPolygon g ON loc.uniqueId == g.locationUniqueId 
            INNER JOIN LocationName_FTS fts ON locName.rowid == fts.rowid 
            WHERE 
                fts.name MATCH '$searchText*' $languageCodeClause 
            ORDER BY distance ASC"""
    }

    /**
     * Parses the WKT text with SRID 4326, so coordinates are read as longitude then latitude, e.g.
     * LINESTRING(13.40 52.52, 13.41 52.53). locationId must be a Location.uniqueId for the search
     * and nearest queries to join the row.
     */
    fun buildLineInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationLine (locationUniqueId, geom) 
            VALUES 
            ($locationId, LineStringFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    /**
     * Nullable text columns go through quoteSqlString, so a missing value is stored as NULL, while
     * source is always quoted and id and adminLevel are printed as they are. uniqueId is not set
     * by this insert; buildLocationIdQuery reads it back by id and source.
     */
    fun buildLocationInsert(location: Location): String {
        val id = location.id
        val source = escapeSqlLiteral(location.source.toString())
        val countryCode: String? = quoteSqlString(location.countryCode)
        val countryArea: String? = quoteSqlString(location.countryArea)
        val adminLevel = location.adminLevel
        val featureClass = quoteSqlString(location.featureClass)
        val featureCode = quoteSqlString(location.featureCode)
        return """INSERT INTO Location (
                id, source, countryCode, countryArea, 
                boundaryAdminLevel, featureClass, featureCode
            ) VALUES ( 
                $id, 
                '$source', 
                $countryCode, 
                $countryArea, 
                $adminLevel,
                $featureClass, 
                $featureCode
            )"""
    }

    /**
     * locationId is a Location.uniqueId; a null prints as null and becomes SQL NULL. isDefault is
     * written inside quotes as its string form.
     */
    fun buildLocationNameInsert(locationName: LocationName, locationId: Int?): String {
        val locale = escapeSqlLiteral(locationName.locale.toString())
        val alternateName = escapeSqlLiteral(locationName.alternateName)
        val isDefault = locationName.isDefault
        return """INSERT INTO LocationName (
                 locationUniqueId,locale, name, isDefault
            ) VALUES ( 
                 $locationId,
                '$locale', 
                '$alternateName', 
               '$isDefault'           
            )"""
    }

    /**
     * Pairs the id from the imported data with its source to find the database's own uniqueId,
     * which the name and geometry inserts then take as their locationId; a pair that was never
     * inserted yields no row.
     */
    fun buildLocationIdQuery(locationId: Int, source: String): String {
        Log.d("ID", "$locationId")
        return "SELECT uniqueId FROM Location WHERE id=$locationId and source='${escapeSqlLiteral(source)}'"
    }

    /**
     * Same shape as buildLineInsert, but the WKT must describe a multi-line, e.g.
     * MULTILINESTRING((0 0, 1 1), (2 2, 3 3)).
     */
    fun buildMultiLineInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationMultiLine (locationUniqueId, geom) 
            VALUES 
            ($locationId, MultiLineStringFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    fun buildMultiPointInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationMultiPoint (locationUniqueId, geom) 
            VALUES 
            ($locationId, MultiPointFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    fun buildMultiPolygonInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationMultiPolygon (locationUniqueId, geom) 
            VALUES 
            ($locationId, MultiPolygonFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    fun buildPointInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationPoint (locationUniqueId, geom) 
            VALUES 
            ($locationId, PointFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    /**
     * PolyFromText builds the polygon; geomCentroid, which the search and polygon queries read, is
     * not written by this insert.
     */
    fun buildPolygonInsert(locationId: Int, wkt: String): String {
        return """INSERT INTO LocationPolygon (locationUniqueId, geom) 
            VALUES 
            ($locationId, PolyFromText('${escapeSqlLiteral(wkt)}', 4326))"""
    }

    /**
     * Uses a fixed 10 m radius, not the preference: about 0.00009 degrees if a degree spans 111000
     * m. The SpatialIndex subquery keeps only rows whose bounding box meets that buffer. Survivors
     * are ranked by distance from the location to the closest point on the line, though the
     * reported X and Y are the shape's geomCentroid. LIMIT 1 keeps the single nearest row across
     * both tables, so one name of one line.
     */
    fun buildNearestLineQuery(location: GeoPoint): String {
        val searchRadius = 10
        val searchRadiusDegrees =
            metersToLatitudeDegrees(searchRadius, location.latitude)
        return """SELECT 
                name, countryArea, countryCode, 
                X(g.geomCentroid), 
                Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(
                    ClosestPoint(
                        g.geom, MakePoint(${location.longitude}, ${location.latitude})
                    ), MakePoint(${location.longitude}, ${location.latitude})
                ) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationLine g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationLine' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $searchRadiusDegrees))
            UNION
            SELECT 
                name, countryArea, countryCode, 
                X(g.geomCentroid), 
                Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(
                    ClosestPoint(
                        g.geom, MakePoint(${location.longitude}, ${location.latitude})
                    ), MakePoint(${location.longitude}, ${location.latitude})
                ) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiLine g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationMultiLine' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $searchRadiusDegrees))
            ORDER BY distance ASC
            LIMIT 1"""
    }

    /**
     * Same index check as the line query, but with the preference radius. A single point is
     * measured directly, and a multi-point by its member closest to the location. LIMIT 1 returns
     * at most one row, and none when nothing lies within the radius.
     */
    fun buildNearestPointQuery(location: GeoPoint): String {
        val searchRadiusDegrees = searchRadiusDegrees(location)
        return """SELECT 
                name, countryArea, countryCode, 
                X(g.geom), 
                Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MAKEPOINT(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPoint g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationPoint' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $searchRadiusDegrees))
            UNION
            SELECT 
                name, countryArea, countryCode, 
                X(g.geom), 
                Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(
                    ClosestPoint(
                        g.geom, MakePoint(${location.longitude}, ${location.latitude})
                    ), MakePoint(${location.longitude}, ${location.latitude})
                ) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiPoint g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationMultiPoint' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $searchRadiusDegrees))
            ORDER BY distance ASC
            LIMIT 1"""
    }

    /**
     * Like the point query, but only LocationPoint rows that have an area and a country. Takes the
     * longitude, latitude and radius in degrees as parameters, from nearestAreaPointArgs.
     */
    fun buildNearestAreaPointQuery(): String {
        // ?1, ?2 and ?3 are numbered so the ORDER BY can reuse the longitude and latitude, and the
        // CASTs turn the string arguments into numbers. Unlike the point query, no distance column
        // is returned, so each row has eight columns.
        return """SELECT 
                name, countryArea, countryCode, X(g.geom), Y(g.geom), locale, isDefault, loc.uniqueId
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPoint g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                countryArea IS NOT NULL AND countryCode IS NOT NULL
                AND g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationPoint' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(CAST(?1 AS REAL), CAST(?2 AS REAL)), CAST(?3 AS REAL)))
            ORDER BY ST_Distance(MakePoint(CAST(?1 AS REAL), CAST(?2 AS REAL)), g.geom) ASC
            LIMIT 1"""
    }

    /**
     * The order must match ?1, ?2 and ?3: longitude, latitude, then radius in degrees. For
     * example, 13.4, 52.5 and a 500 m preference give "13.4", "52.5" and about "0.0045" if a
     * degree spans 111000 m.
     */
    fun nearestAreaPointArgs(location: GeoPoint): Array<String> =
        arrayOf(location.longitude.toString(), location.latitude.toString(), searchRadiusDegrees(location).toString())

    /**
     * Fixed 50 m radius, and only Location rows whose featureClass is S, R or L; otherwise built
     * like buildNearestPointQuery, returning at most the one nearest row.
     */
    fun buildNearbyPointQuery(location: GeoPoint): String {
        val distMeters = 50
        val distDegrees = metersToLatitudeDegrees(distMeters, location.latitude)
        return """SELECT 
                name, countryArea, countryCode, 
                X(g.geom), 
                Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MAKEPOINT(${location.longitude}, ${location.latitude}), g.geom) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPoint g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                loc.featureClass IN ('S', 'R', 'L')
                AND g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationPoint' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $distDegrees))
            UNION
            SELECT 
                name, countryArea, countryCode, 
                X(g.geom), 
                Y(g.geom), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(
                    ClosestPoint(
                        g.geom, MakePoint(${location.longitude}, ${location.latitude})
                    ), MakePoint(${location.longitude}, ${location.latitude})
                ) as distance
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiPoint g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                loc.featureClass IN ('S', 'R', 'L')
                AND g.locationUniqueId in (
                    SELECT rowId FROM SpatialIndex 
                    WHERE f_table_name = 'LocationMultiPoint' 
                    AND f_geometry_column = 'geom' 
                    AND search_frame = 
                        Buffer(MakePoint(${location.longitude}, ${location.latitude}), $distDegrees))
            ORDER BY distance ASC
            LIMIT 1"""
    }

    /**
     * Uses the bare point as the index search frame, so candidates are rows whose bounding box
     * contains the point, and no radius applies. The ORDER BY prefers the highest
     * boundaryAdminLevel, then the smallest distance, which is 0 when the point lies inside the
     * shape: if levels 4 and 8 both match, the level 8 row is returned. boundaryAdminLevel is a
     * tenth column after distance.
     */
    fun buildNearestPolygonQuery(location: GeoPoint): String {
        return """SELECT 
                name, countryArea, countryCode,
                X(g.geomCentroid), 
                Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance,
                boundaryAdminLevel
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationPolygon g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                loc.rowId IN (SELECT rowId FROM SpatialIndex WHERE f_table_name = 'LocationPolygon' 
                AND f_geometry_column = 'geom' 
                AND search_frame = MakePoint(${location.longitude}, ${location.latitude}))
            UNION
            SELECT 
                name, countryArea, countryCode,
                X(g.geomCentroid), 
                Y(g.geomCentroid), 
                locale, isDefault,
                loc.uniqueId,
                ST_Distance(MakePoint(${location.longitude}, ${location.latitude}), g.geom) as distance,
                boundaryAdminLevel
            FROM Location loc
            INNER JOIN LocationName locName on loc.uniqueId = locName.locationUniqueId
            INNER JOIN LocationMultiPolygon g ON loc.uniqueId == g.locationUniqueId
            WHERE 
                loc.rowId IN (SELECT rowId FROM SpatialIndex WHERE f_table_name = 'LocationMultiPolygon' 
                AND f_geometry_column = 'geom' 
                AND search_frame = MakePoint(${location.longitude}, ${location.latitude}))
            ORDER BY boundaryAdminLevel DESC, distance ASC
            LIMIT 1"""
    }

    /**
     * table is inserted unquoted, so it must be a plain table name. With hasGeom,
     * ("LocationPoint", true) yields SELECT COUNT(*) FROM LocationPoint WHERE geom IS NOT NULL,
     * counting only rows that have a geometry.
     */
    fun buildCountRowsQuery(table: String, hasGeom: Boolean): String {

        var query: String = "SELECT COUNT(*) FROM $table"
        if (hasGeom) {
            query = "$query WHERE geom IS NOT NULL"
        }
        return query
    }

    /**
     * Reads SQLite's header integer user_version as one row with one column; it stays 0 until
     * something sets it.
     */
    fun buildUserVersionQuery(): String {
        return "PRAGMA user_version"
    }

}
