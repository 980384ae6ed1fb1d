package talvator.core

import atak.core.aqp
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.math.PointD
import com.galdetix.util.n

/**
 * This class provides methods to query for {@code CircleData} objects that represent all of the
 * measured circle radii or all of the circle radii that intersect with a particular {@code
 * CircleData} object. This uses a spatial index built on {@code com.galdetix.util.n}.
 */
class CircleSearcher constructor(@aqp private val maxBounds: GeoBounds, @aqp private val calculator: GeoCalculator2): n<CircleData>(object : n.a<CircleData> {
    /**
     * Gives the index each circle's box, with west/south as the minimum corner and east/north as
     * the maximum corner.
     */
    override fun a(@aqp circle: CircleData, min: PointD, max: PointD) {
        min.x = circle.bounds.west
        max.x = circle.bounds.east
        min.y = circle.bounds.south
        max.y = circle.bounds.north
    }
}, maxBounds.west, maxBounds.south, maxBounds.east, maxBounds.north) {

    // Queries the full maxBounds box, so this returns every indexed circle that lies inside it.
    @aqp
    fun queryAll(): List<CircleData> {
        val input: MutableList<CircleData> = ArrayList()
        a(maxBounds.west, maxBounds.south, maxBounds.east, maxBounds.north, input)
        return input
    }

    // Pushes each edge of the circle's bounds outward by radius along its compass bearing. The
    // radius goes straight to project, so it uses that call's distance unit.
    @aqp
    fun findNearby(@aqp circleData: CircleData, radius: Double): List<CircleData> {
        val input: MutableList<CircleData> = ArrayList()
        val north: GeoPoint = GeoPoint(circleData.bounds.north, circleData.position.longitude)
        val top: GeoPoint = calculator.project(north, 0.0, radius)
        val east: GeoPoint = GeoPoint(circleData.position.latitude, circleData.bounds.east)
        val right: GeoPoint = calculator.project(east, 90.0, radius)
        val south: GeoPoint = GeoPoint(circleData.bounds.south, circleData.position.longitude)
        val bottom: GeoPoint = calculator.project(south, 180.0, radius)
        val west: GeoPoint = GeoPoint(circleData.position.latitude, circleData.bounds.west)
        val left: GeoPoint = calculator.project(west, 270.0, radius)
        // The query box runs from the west and south offsets to the east and north offsets.
        a(left.longitude, bottom.latitude, right.longitude, top.latitude, input)
        return input
    }
}
