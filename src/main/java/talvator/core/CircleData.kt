package talvator.core

import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import kotlin.math.PI

class CircleData(
    val position: GeoPoint,
    val radius: Double, val count: Int,  // for circles representing more than one marker.
    val componentPositions: List<GeoPoint?>,
    calc: GeoCalculator2,  // if there is a single marker in this circle then its id
    val id: Long? = null
) {
    val area: Double
    val bounds: GeoBounds

    init {
        // In squared radius units; radius 100 gives about 31416.
        area = PI * radius * radius
        // How this will map to lat/long is a bit complicated because of cylindrical projection but generally we
        // can start here.
        val northernmost: GeoPoint = calc.project(position, 0.0, radius)
        val easternmost: GeoPoint = calc.project(position, 90.0, radius)
        val southernmost: GeoPoint = calc.project(position, 180.0, radius)
        val westernmost: GeoPoint = calc.project(position, 270.0, radius)
        bounds = GeoBounds(
            northernmost.latitude,
            westernmost.longitude,
            southernmost.latitude,
            easternmost.longitude
        )
    }
}
