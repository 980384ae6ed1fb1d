package talvator.core

import android.graphics.Color

import com.galdetix.coremap.maps.coords.GeoPoint

class MarkerHelper @MemberMarker constructor() {

    fun getHighlightColor(): Int {
        // Opaque yellow: full alpha, full red and green, no blue.
        return Color.argb(255, 255, 255, 0)
    }

    fun findFahByUid(fahs: Map<String, BearingWidget.BearingMapItem>, uid: String): BearingWidget.BearingMapItem? {
        // Returns null when no item has that uid.
        return fahs.get(uid)
    }

    fun createFahMarker(pluginMapView: MapViewFacade, listener: BearingWidget.BearingListener, geoPoint: GeoPoint): BearingWidget.BearingMapItem {
        return BearingWidget.BearingMapItem(pluginMapView, listener, geoPoint)
    }

}
