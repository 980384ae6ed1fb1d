/*
 * Creates and reads map bounding boxes. Callers get a GeoBounds or GeoPoint through an instance
 * method instead of calling the constructors directly.
 */
package talvator.core

import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.MutableGeoBounds

class GeoBoundsHelper {
    fun getSouthEast(bounds: GeoBounds): GeoPoint {
        return GeoPoint(bounds.south, bounds.east)
    }

    fun getNorthWest(bounds: GeoBounds): GeoPoint {
        return GeoPoint(bounds.north, bounds.west)
    }

    /**
     * Arguments go to the GeoBounds constructor in the same order: top-left first, then
     * bottom-right.
     */
    fun createBounds(topLeftGeoPoint: GeoPoint, bottomRightGeoPoint: GeoPoint): GeoBounds {
        return GeoBounds(topLeftGeoPoint, bottomRightGeoPoint)
    }

    fun createMutableBounds(): MutableGeoBounds {
        return MutableGeoBounds()
    }
}
