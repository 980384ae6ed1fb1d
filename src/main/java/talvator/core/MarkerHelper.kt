/*
 * Helpers for bearing markers: a fixed highlight colour, lookup of an item by uid in a map the
 * caller supplies, and creation of a new item at a point.
 */
package talvator.core

import android.graphics.Color

import com.galdetix.coremap.maps.coords.GeoPoint

class MarkerHelper @MemberMarker constructor() {

    fun getHighlightColor(): Int {
        // Opaque yellow: full alpha, full red and green, no blue.
        return Color.argb(255, 255, 255, 0)
    }

    fun findFahByUid(fahs: Map<String, HeadingCone.BearingMapItem>, uid: String): HeadingCone.BearingMapItem? {
        return fahs.get(uid)
    }

    fun createFahMarker(pluginMapView: MapViewFacade, listener: HeadingCone.HeadingConeStyle, geoPoint: GeoPoint): HeadingCone.BearingMapItem {
        return HeadingCone.BearingMapItem(pluginMapView, listener, geoPoint)
    }

}
