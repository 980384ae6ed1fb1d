/*
 * Holds one geocoding result and finds its geometry kind from the leading keyword of its
 * well-known text.
 */
package talvator.core

data class Location(
    val id: Int,
    val source: String,
    val countryCode: String?,
    val countryArea: String?,
    val adminLevel: Int?,
    val featureClass: String?,
    val featureCode: String?,
    val wellKnownText: String
) {
    /**
     * Computed once at construction. It sits outside the primary constructor, so equals, hashCode
     * and copy ignore it. Matching is case-sensitive, so "LINESTRING(0 0, 1 1)" gives LINESTRING
     * but "point(1 2)" gives NOT_SET.
     */
    val geometryType: GeometryType = when {
            wellKnownText.startsWith("POINT") ->
                GeometryType.POINT
            wellKnownText.startsWith("MULTIPOINT") ->
                GeometryType.MULTIPOINT
            wellKnownText.startsWith("LINESTRING") ->
                GeometryType.LINESTRING
            wellKnownText.startsWith("MULTILINESTRING") ->
                GeometryType.MULTILINESTRING
            wellKnownText.startsWith("POLYGON") ->
                GeometryType.POLYGON
            wellKnownText.startsWith("MULTIPOLYGON") ->
                GeometryType.MULTIPOLYGON
            else -> GeometryType.NOT_SET
        }
}
