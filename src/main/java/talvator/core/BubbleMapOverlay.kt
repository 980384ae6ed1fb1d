/*
 * Draws a set of grouped-point circles on the map from a list of CircleData, each with an optional
 * label marker at its centre, and keeps every item it adds so it can remove them later. addCircles
 * builds each circle through createCircle; when a circle stands for more than one point, it also
 * builds a marker through createMarker, whose label size is worked out by labelTextSizeFor from
 * the current map bounds. Circles and markers live in two lists that are owned here. dispose and
 * the two clear methods hide each item, remove it from the overlay and empty its list. The
 * instance registers itself with destroyableRegister when it is built.
 */
package talvator.core

import com.galdetix.android.drawing.mapItems.DrawingCircle
import com.galdetix.android.maps.ar
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.GeoPointMetaData

class BubbleMapOverlay(
    pluginMapView: MapViewFacade,
    private val circleFactory: MapCircleFactory,
    private val markerBuilderFactory: MarkerBuilderFactory,
    private val helper: FormatterProvider,
    destroyableRegister: DestroyableRegister
) : MapOverlay(
    pluginMapView, "BUBBLE_MAP_VISUALISATION_OVERLAY", "a-u-G-bubble-map"
), Disposable {
    /**
     * Read only by labelTextSizeFor, to get the visible map bounds at the moment a marker is
     * built.
     */
    private val mapView: MapViewFacade

    private val circles: MutableList<DrawingCircle>

    private val markers: MutableList<ar>

    init {
        this.circles = ArrayList()
        this.markers = ArrayList()
        this.mapView = pluginMapView
        destroyableRegister.register(this)
    }

    private fun createCircle(
        circleData: CircleData, prefix: String, index: Int, color: Int
    ): DrawingCircle {
        // Entries without an id get a negative id from their position, so their uids stay
        // distinct; with the default prefix, index 3 and a null id give "visualisation-circle--3".
        val id: Long = circleData.id ?: (index * -1).toLong()
        val circle: DrawingCircle = this.circleFactory.createCircle("$prefix-$id")

        circle.setCenterPoint(GeoPointMetaData(circleData.position))
        circle.setVisible(true)
        circle.setColor(color)
        // The fill reuses the stroke's RGB with the bits of BubbleMapConstants.ALPHA_QUARTER ORed
        // in, so it differs from the stroke only in its alpha bits.
        circle.setFillColor((color or BubbleMapConstants.ALPHA_QUARTER))
        circle.setStrokeWeight(2.0)
        circle.setMovable(false)
        return circle
    }

    private fun createMarker(circleData: CircleData): ar {
        // The label text is the number of points the circle stands for.
        val marker: ar = this.markerBuilderFactory.createDefaultMarker().point(circleData.position).title(circleData.count.toString()).type("b-m-p-s-m").persistent(false).showLabel(true).build()
        marker.setLabelTextSize(labelTextSizeFor(circleData.radius))
        marker.setColor(0x00FFFFFF) // white with a zero alpha channel
        marker.setMovable(false)
        return marker
    }

    /**
     * The label size is fixed once, when the marker is built, and depends on the zoom at that
     * moment. For example, a radius of 500 against a corner distance of 10000 gives 0.05, which is
     * below 1/12 and yields 18. A proportion of 0.15 passes 1/8 but is below 1/6 and yields 24.
     */
    private fun labelTextSizeFor(radius: Double): Int {
        // Scale label text based on bubble radius relative to the distance between
        // the map's north-west and south-west corners.
        val mapBounds: GeoBounds = this.mapView.getBounds()
        val kmDegLatLng: Double = this.helper.provideGeoCalculator().distance(
            GeoPoint(mapBounds.north, mapBounds.west), GeoPoint(mapBounds.south, mapBounds.west)
        )
        // A zero corner distance is not guarded against here.
        val proportion = radius / kmDegLatLng
        if (proportion < (1.0 / 12.0)) {
            return 18
        } else if (proportion < (1.0 / 10.0)) {
            return 20
        } else if (proportion < (1.0 / 8.0)) {
            return 22
        } else if (proportion < (1.0 / 6.0)) {
            return 24
        } else if (proportion < (1.0 / 5.0)) {
            return 26
        } else {
            return 28
        }
    }

    override fun dispose() {
        clearCircles()
        clearMarkers()
    }

    /**
     * Items are hidden before they are removed; the list is cleared only after the loop, so the
     * list is never changed while it is being iterated.
     */
    fun clearCircles() {
        for (circle in circles) {
            circle.setVisible(false)
            this.removeItem(circle)
        }
        circles.clear()
    }

    fun clearMarkers() {
        for (marker in markers) {
            marker.setVisible(false)
            this.removeItem(marker)
        }
        markers.clear()
    }

    fun addCircles(
        circleList: List<CircleData>,
        uidPrefix: String = "visualisation-circle",
        color: Int = 0x00FF00
    ) {
        // The index is incremented before it is used, so the first entry gets 1 and no fallback id
        // is ever 0.
        var index = 0
        for (circleData in circleList) {
            index++
            val circle = createCircle(circleData, uidPrefix, index, color)

            // A circle for a single point gets no centre marker and is the only kind left
            // clickable.
            if (circleData.count == 1) {
                circle.setRadius(
                    0.01
                ) // single markers get a minimal, clickable circle
                circle.setClickable(true)
            } else {
                circle.setClickable(false)
                if (circleData.radius == 0.0) {
                    circle.setRadius(
                        0.5
                    ) // fallback radius for zero-radius groups
                } else {
                    circle.setRadius(circleData.radius)
                }
                val marker = createMarker(circleData)

                // The marker is added to the overlay and tracked before the circle is linked to it
                // and added itself.
                addItem(marker)
                markers.add(marker)
                circle.setCenterMarker(marker)
            }
            // The negative fallback id goes only into the uid; the "id" metadata is set only for
            // real ids.
            if (circleData.id != null) {
                circle.setMetaLong("id", circleData.id)
            }
            circle.removeMetaData("labels_on")

            circles.add(circle)
            addItem(circle)
        }
    }

    /**
     * Returns the live internal list, not a copy, so later add and clear calls show through it.
     */
    fun getCircles(): List<DrawingCircle> {
        return circles
    }

    fun getMarkers(): List<ar> {
        return markers
    }
}
