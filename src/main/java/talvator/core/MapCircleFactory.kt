/*
 * Builds one DrawingCircle per call for the caller's uid, bound to the map view held by the
 * injected MapViewFacade.
 */
package talvator.core

import atak.core.aqp

import com.galdetix.android.drawing.mapItems.DrawingCircle

class MapCircleFactory(@aqp pluginMapView: MapViewFacade) {
    @aqp
    private val mapView: MapViewFacade

    init {
        mapView = pluginMapView
    }

    @aqp
    @CannotMock("Cannot Mock ATAK Map View")
    fun createCircle(@aqp uid: String): DrawingCircle {
        return DrawingCircle(mapView.mapView, uid)
    }
}
