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
        min.x = circle.getBounds().west
        max.x = circle.getBounds().east
        min.y = circle.getBounds().south
        max.y = circle.getBounds().north
    }
}, maxBounds.west, maxBounds.south, maxBounds.west, maxBounds.north) {

    // Queries the full maxBounds box, so this returns every indexed circle that lies inside it.
    @aqp
    fun queryAll(): List<CircleData> {
        val input: MutableList<CircleData> = ArrayList()
        a(maxBounds.west, maxBounds.south, maxBounds.east, maxBounds.north, input)
        return input
    }

    // Pushes each edge of the circle's bounds outward by radius along its compass bearing. The
    // radius goes straight to destinationPoint, so it uses that call's distance unit.
    @aqp
    fun findNearby(@aqp circleData: CircleData, radius: Double): List<CircleData> {
        val input: MutableList<CircleData> = ArrayList()
        val north: GeoPoint = GeoPoint(circleData.getBounds().north, circleData.getPosition().longitude)
        val top: GeoPoint = calculator.destinationPoint(north, 0.0, radius)
        val east: GeoPoint = GeoPoint(circleData.getPosition().latitude, circleData.getBounds().east)
        val right: GeoPoint = calculator.destinationPoint(east, 90.0, radius)
        val south: GeoPoint = GeoPoint(circleData.getBounds().south, circleData.getPosition().longitude)
        val bottom: GeoPoint = calculator.destinationPoint(south, 180.0, radius)
        val west: GeoPoint = GeoPoint(circleData.getPosition().latitude, circleData.getBounds().west)
        val left: GeoPoint = calculator.destinationPoint(west, 270.0, radius)
        // The query box runs from the west and south offsets to the east and north offsets.
        a(left.longitude, bottom.latitude, right.longitude, top.latitude, input)
        return input
    }
}
