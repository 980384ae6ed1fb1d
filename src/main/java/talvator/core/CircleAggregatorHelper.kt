package talvator.core

import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint

/**
 * Builds the circles, the spatial index and the centres that PointClusterer works with.
 */
class CircleAggregatorHelper(private val calculator: GeoCalculator2, private val positionCalculator: PositionCalculator) {
    fun centerOf(points: List<GeoPoint?>): GeoPoint = calculator.centroid(*points.filterNotNull().toTypedArray())

    fun createCircle(position: GeoPoint, radius: Double, count: Int, positions: List<GeoPoint?>, id: Long?): CircleData =
        CircleData(position, radius, count, positions, calculator, id)

    fun createSpatialIndex(bounds: GeoBounds): CircleSearcher = CircleSearcher(bounds, calculator)

    fun geometryCalculator(): PositionCalculator = positionCalculator
}
