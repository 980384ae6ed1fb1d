package talvator.core

import androidx.annotation.VisibleForTesting
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.util.n
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Greedily merges the points inside mapBounds into circles. Each new point's circle absorbs the
 * circles near it, and points outside mapBounds are skipped.
 */
class PointClusterer(
    private val dataBounds: GeoBounds, // bounds of all the points for calculating maximum radius
    private val mapBounds: GeoBounds, // bounds of map area for calculating the radii
    private val scale: Double, // map scale for calculating radius of circles
    private val helper: CircleAggregatorHelper
    ) {
    @VisibleForTesting
    var clusterRadius = 0.0
    @VisibleForTesting
    var maxRadius = 0.0
    /**
     * Holds config.minimumCircleSeparation and is passed to findNearby on every search.
     */
    @VisibleForTesting
    var minimumCircleSeparation = 0.0
    @VisibleForTesting
    var minimumRadiusLimit = 0.0
    /**
     * Runs with default settings so the radii are set before the first call to cluster.
     */
    init {
        configure()
    }

    /**
     * Convert an area to a corresponding circular radius
     */
    private fun areaToRadius(area: Double): Double {
        // Inverse of area = πr². For example, an area of 314.16 gives a radius of about 10.
        return sqrt(area / PI)
    }

    // Find an ID at the given index in a list
    private fun idAt(list: List<Long>, index: Int): Long? {
        // Returns null when no IDs were given. A non-empty list shorter than positions throws
        // IndexOutOfBoundsException.
        return if (list.isNotEmpty()) list[index] else null
    }

    /**
     * Merge the given clusters into one
     */
    private fun mergeClusters(clusters: MutableList<CircleData>): CircleData {
        val positionList = ArrayList<GeoPoint?>()
        var totalArea = 0.0
        var totalCount = 0
        // Collect positions, areas and point counts of the existing clusters
        for (cluster in clusters) {
            positionList.addAll(cluster.componentPositions)
            totalArea += cluster.area
            totalCount += cluster.count
        }
        // Convert area to a radius
        val radius = areaToRadius(totalArea).coerceAtMost(maxRadius)
        val pos = helper.centerOf(positionList)
        return helper.createCircle(pos, radius, totalCount, positionList, null)
    }

    /**
     * Cluster the given points and return a list of the generated, consolidated [CircleData]
     */
    fun cluster(positions: List<GeoPoint>, idList: List<Long> = emptyList()): List<CircleData> {
        // Create the spatial index holding the generated circles
        val spatialIndex = helper.createSpatialIndex(mapBounds)
        // Loop through the given points
        positions.forEachIndexed{index, point ->
            // If it's within the map boundaries
            if (mapBounds.contains(point)) {
                // IDs are matched to positions by list index.
                val id = idAt(idList, index)
                // Get the boundaries of a circle based on the given
                // position data (and other radii...)
                var combined = helper.createCircle(point, clusterRadius, 1, listOf(point), id)
                // Find a collection of all nearby circles
                var nearby = spatialIndex.findNearby(combined, minimumCircleSeparation)
                // Each merge enlarges the circle, which can bring more circles into range, so this
                // repeats until none are found.
                while (nearby.isNotEmpty()) {
                    val toMerge: MutableList<CircleData> = mutableListOf()
                    toMerge.addAll(nearby); toMerge.add(combined)
                    // Combine these nearby circles into one
                    combined = mergeClusters(toMerge)
                    // Remove these nearby circles
                    for (cluster in nearby) {
                        spatialIndex.b(cluster)
                    }
                    // Repeat the check on the newly expanded circle
                    nearby = spatialIndex.findNearby(combined, minimumCircleSeparation)
                }
                // A point that absorbed nothing is stored with radius 0 rather than clusterRadius.
                if (combined.count == 1) {
                    combined = helper.createCircle(combined.position,0.0, 1, listOf(combined.position), id)
                }
                // Now there are no nearby circles to overlap
                spatialIndex.a(combined)
            }
        }
        // Returns every circle left in the index, with absorbed circles already removed.
        return spatialIndex.queryAll()
    }

    /**
     * Provide an updated configuration for [cluster]
     */
    fun configure(config: CircleAggregatorConfig = CircleAggregatorConfig()) {
        // Get a geometry calculator to compute distances between geo points
        val geomCalculator = helper.geometryCalculator()
        // Calculate vertical distance between the top and bottom points in the map bounds
        val dataDimensionMax = geomCalculator.distanceBetween(GeoPoint(mapBounds.north, mapBounds.west), GeoPoint(mapBounds.south, mapBounds.west))
        // Calculate horizontal distance between the left and right points in the map bounds
        val dataDimensionMin = geomCalculator.distanceBetween(GeoPoint(mapBounds.north, mapBounds.west), GeoPoint(mapBounds.north, mapBounds.east))
        // Take the smaller of horizontal or vertical distance
        val dataDimension = if (dataDimensionMax < dataDimensionMin) dataDimensionMax else dataDimensionMin
        // Set this to the cluster radius
        // Divide by the minimum radius divisor
        this.clusterRadius = (if (config.adjustForZoom) scale.pow(0.75) else 1.0) * dataDimension / config.minimumRadiusDivisor
        // Set max radius
        this.maxRadius = dataDimension / config.maximumRadiusDivisor
        // Set the minimum circle separation
        this.minimumCircleSeparation = config.minimumCircleSeparation
        // And the minimum radius limit
        this.minimumRadiusLimit = config.minimumRadiusLimit
        // Take the vertical extent of the data bounds
        val mapScale =
            geomCalculator.distanceBetween(GeoPoint(dataBounds.north, dataBounds.west), GeoPoint(dataBounds.south, dataBounds.west))
        // The max radius cannot exceed the vertical extent of the data bounds
        if (this.maxRadius > mapScale) {
            // The cap uses the north–south extent of dataBounds, while the radii themselves come
            // from mapBounds.
            this.maxRadius = mapScale
        }
        // Clamp the cluster radius to a maximum of 200
        if (this.clusterRadius > 200.0) {
            // This is applied after the zoom factor, so the limit holds whatever the config says.
            this.clusterRadius = 200.0
        }
    }
}
