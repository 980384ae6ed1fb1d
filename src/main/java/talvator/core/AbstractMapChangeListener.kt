/*
 * Turns map movement callbacks into a single onViewportSettled hook for subclasses. Construction
 * registers the instance with the render surface, the map-moved listeners and every named map
 * event, and dispose removes the same registrations. onMapMoved raises mapMoved, onMapEvent stores
 * the event that follows a move and clears the flags, and b reports only when mapMoved is set
 * again, an event is stored and the bounds have moved far enough.
 */
package talvator.core

import androidx.annotation.VisibleForTesting
import com.galdetix.android.maps.ai
import com.galdetix.android.maps.aj
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.map.GaldeTixView
import com.galdetix.map.f

@ExcludeFromCoverage("uses GaldeTixView")
abstract class AbstractMapChangeListener(
	private val pluginMapView: MapViewFacade,
	private val geoCalculator: GeoCalculator2,
) : f.a, aj.a, GaldeTixView.h, Disposable {
	var mapMoved: Boolean = false
	var rendered: Boolean = false

	var radialMenuDetector: RadialMenuDetector = RadialMenuDetector()
	/**
	 * These are the bounds at the last accepted settle, and later moves are measured from here, so
	 * several small pans add up until the centre is more than 20 away.
	 */
	private var lastBounds: GeoBounds = pluginMapView.getBounds()
	private var lastScale: Double = pluginMapView.getCamera().m
	/**
	 * The camera's m is captured at construction and this starts as "map_release", so the first b
	 * is skipped when m is unchanged since construction.
	 */
	var lastMapEventName: String? = "map_release"
	var currentMapEvent: ai? = null

	private val mapEventNames = listOf(
		"map_scale",
		"map_scroll",
		"map_moved",
		"map_zoom",
		"map_resized",
		"map_rotate",
		"map_draw",
		"map_settled",
		"map_release",
	)

	init {
		pluginMapView.getRenderSurface().addOnCameraChangedListener(this)
		pluginMapView.addOnMapMovedListener(this)
		for (mapEventName: String? in mapEventNames) {
			pluginMapView.registerListener(mapEventName, this)
		}
	}

	override fun a(mapRenderer: f) {
		rendered = true
	}
	
	/**
	 * True when there are no usable earlier bounds (null, or NaN north) or when
	 * geoCalculator.distance between the two centres is above 20.
	 */
	private fun hasViewportChanged(lastBounds: GeoBounds?, currentBounds: GeoBounds): Boolean {
		return lastBounds == null 
			|| lastBounds.getNorth().isNaN()
			|| geoCalculator.distance(lastBounds.getCenter(null), currentBounds.getCenter(null)) > 20
	}

	override fun b(mapRenderer: f?) {
		if (mapMoved) {
			val mapEvent = currentMapEvent
			if (mapEvent != null && mapRenderer != null) {
				// Skip a release without a scale change; otherwise continue only when the bounds have moved
				if (!(lastMapEventName == "map_release" && lastScale == pluginMapView.getCamera().m)) {
					if (!pluginMapView.getBounds().equals(lastBounds)) {
						if (hasViewportChanged(lastBounds, pluginMapView.getBounds())) {
							// No settling while a radial menu is open.
							if (!radialMenuDetector.hasRadialMenu(pluginMapView)) {
								// The bounds have changed: settle now unless the map is still animating
								lastBounds = pluginMapView.getBounds()
								// lastBounds has already advanced at this point, so when the map
								// is animating, a later call with the same bounds does not report
								// this move.
								if (!mapRenderer.isAnimating()) {
									onViewportSettled()
								}
								lastMapEventName = mapEvent.a()
							}
						}
					}
				}
				// This is updated on every b that has a stored event and a renderer, even when
				// nothing was settled.
				lastScale = pluginMapView.getCamera().m
			}
		}
	}

	@VisibleForTesting
	abstract fun onViewportSettled()

	override fun dispose() {
		pluginMapView.getRenderSurface().removeOnCameraChangedListener(this)
		pluginMapView.removeOnMapMovedListener(this)
		for (mapEventName: String? in mapEventNames) {
			pluginMapView.unregisterListener(mapEventName, this)
		}
	}

	override fun onMapEvent(mapEvent: ai) {
		if (mapMoved) {
			// We only care about the first map interaction
			currentMapEvent = mapEvent
		}
		// Both flags reset on every event, so b needs a fresh onMapMoved after it.
		mapMoved = false
		rendered = false
	}

	override fun onMapMoved(mapView: GaldeTixView, animate: Boolean) {
		mapMoved = true
	}
}
