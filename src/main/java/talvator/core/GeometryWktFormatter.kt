/*
 * Turns Geometry2 values into Well-Known Text strings. toWkt picks a builder by type(), and the
 * builders nest: each point becomes "x y" with six decimals, coordinateListWkt wraps a point
 * sequence in parentheses, and polygonRingsWkt joins a perimeter and its holes. Point, ring and
 * hole counts are written to the injected logger at debug level along the way. A null geometry or
 * an unhandled type yields null.
 */
package talvator.core

import atak.core.aqp
import atak.core.aqq

import java.util.Locale

open class GeometryWktFormatter @MemberMarker constructor(@aqp private val logger: Logger2) {
    /**
     * For example, x 1.5 and y -2 give "POINT(1.500000 -2.000000)".
     */
    private fun pointWkt(point: PointGeometry2): String {
        return "POINT" + pointCoordsWrapped(point)
    }

    private fun polygonWkt(polygon: Polygon): String {
        return "POLYGON(" + polygonRingsWkt(polygon) + ")"
    }

    /**
     * Points are joined by ", " with no parentheses of their own, as in "LINESTRING(0.000000
     * 0.000000, 1.000000 1.000000)"; an empty point list gives "LINESTRING()".
     */
    private fun lineStringWkt(lineString: LineStringGeometry2): String {
        val builder = StringBuilder("LINESTRING(")
        logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "LineString has " + lineString.points.size + " points")
        var isFirst = true
        for (point in lineString.points) {
            if (isFirst) {
                builder.append(pointToWktCoords(point))
                isFirst = false
            } else {
                builder.append(", " + pointToWktCoords(point))
            }
        }
        builder.append(")")
        return builder.toString()
    }

    /**
     * coordinateListWkt puts each line string in parentheses, giving "MULTILINESTRING((a, b), (c,
     * d))" for two lines of two points each.
     */
    private fun multiLineStringWkt(multiLineString: MultiLineString): String {
        val builder = StringBuilder("MULTILINESTRING(")
        logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "MultiLineString has " + multiLineString.lineStrings.size + " line strings")
        var isFirst = true
        for (lineString in multiLineString.lineStrings) {
            if (isFirst) {
                builder.append(coordinateListWkt(lineString.points))
                isFirst = false
            } else {
                builder.append(", " + coordinateListWkt(lineString.points))
            }
        }
        builder.append(")")
        return builder.toString()
    }

    /**
     * Unlike LINESTRING, each point here is wrapped in its own parentheses, as in
     * "MULTIPOINT((1.000000 2.000000), (3.000000 4.000000))".
     */
    private fun multiPointWkt(multiPoint: MultiPoint): String {
        val builder = StringBuilder("MULTIPOINT(")
        logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "MultiPoint has " + multiPoint.points.size + " points")
        var isFirst = true
        for (point in multiPoint.points) {
            if (isFirst) {
                builder.append(pointCoordsWrapped(point))
                isFirst = false
            } else {
                builder.append(", " + pointCoordsWrapped(point))
            }
        }
        builder.append(")")
        return builder.toString()
    }

    /**
     * Each polygon's ring list gets one extra pair of parentheses, so one polygon with one hole
     * becomes "MULTIPOLYGON(((perimeter), (hole)))".
     */
    private fun multiPolygonWkt(multiPolygon: MultiPolygonGeometry): String {
        val builder = StringBuilder("MULTIPOLYGON(")
        var isFirst = true
        for (polygon in multiPolygon.polygons) {
            if (isFirst) {
                builder.append("(" + polygonRingsWkt(polygon) + ")")
                isFirst = false
            } else {
                builder.append(", (" + polygonRingsWkt(polygon) + ")")
            }
        }
        builder.append(")")
        return builder.toString()
    }

    /**
     * Returns the rings without outer parentheses: the perimeter first, then each hole, every ring
     * in its own parentheses and separated by ", ". Callers add the enclosing pair, and rings are
     * written exactly as given.
     */
    private fun polygonRingsWkt(polygon: Polygon): String {
        val builder = StringBuilder()
        logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "Polygon has " + polygon.perimeter.points.size + " perimeter points")
        builder.append(coordinateListWkt(polygon.perimeter.points))
        if (!polygon.holes.isEmpty()) {
            logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "Polygon has " + polygon.holes.size + " holes")

            for (linearRing in polygon.holes) {
                logger.logDebug(GeometryWktFormatterNames.getSimpleName(), "Polygon hole has " + linearRing.points.size + " points")
                builder.append(", ")
                builder.append(coordinateListWkt((linearRing.points)))
            }
        }

        return builder.toString()
    }

    private fun pointCoordsWrapped(point: PointGeometry2): String {
        return "(" + pointToWktCoords(point) + ")"
    }

    private fun pointToWktCoords(point: PointGeometry2): String {
        return formatCoordinate(point.x) + " " + formatCoordinate(point.y)
    }

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale; %.6f rounds, so
     * 12.3456789 becomes "12.345679".
     */
    private fun formatCoordinate(coordinate: Double): String {
        return String.format(Locale.US, "%.6f", coordinate)
    }

    /**
     * An empty list gives "()".
     */
    private fun coordinateListWkt(points: List<PointGeometry2>): String {
        var first = true
        val sb = StringBuffer()
        sb.append("(")
        for (point in points) {
            if (first) {
                sb.append(pointToWktCoords(point))
                first = false
            } else {
                sb.append(", " + pointToWktCoords(point))
            }
        }
        sb.append(")")
        return sb.toString()
    }

    /**
     * Each cast relies on type() matching the concrete class, and a mismatch throws
     * ClassCastException.
     */
    open fun toWkt (@aqq geometry: Geometry2<*>?): String? {
        if (geometry == null) {
            return null
        }

        when (geometry.type()) {
            Geometry2.GeometryType.POINT -> return pointWkt(geometry as PointGeometry2)
            Geometry2.GeometryType.LINE_STRING -> return lineStringWkt(geometry as LineStringGeometry2)
            Geometry2.GeometryType.POLYGON -> return polygonWkt(geometry as Polygon)
            Geometry2.GeometryType.MULTI_POINT -> return multiPointWkt(geometry as MultiPoint)
            Geometry2.GeometryType.MULTI_POLYGON -> return multiPolygonWkt(geometry as MultiPolygonGeometry)
            Geometry2.GeometryType.MULTI_LINE_STRING -> return multiLineStringWkt(geometry as MultiLineString)
            Geometry2.GeometryType.LINEAR_RING -> return lineStringWkt(geometry as LineStringGeometry2) // LinearRing is a LineString in WKT
            else -> return null
        }
        return null
    }

    /**
     * Exposes the logger passed to the constructor, the same one the builders write to.
     */
    @aqp
    fun getLogger(): Logger2 {
        return logger
    }

}
