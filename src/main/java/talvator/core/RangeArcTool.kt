package talvator.core

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.galdetix.android.maps.ai
import com.galdetix.android.maps.aj
import com.galdetix.android.maps.am
import com.galdetix.android.maps.ar
import com.galdetix.android.maps.ay
import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver
import com.galdetix.android.toolbar.c
import com.galdetix.android.gbr.facade.ResourceIds
import com.galdetix.coremap.maps.assets.Icon
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.GeoPointMetaData
import java.util.UUID
import kotlin.math.sqrt

/**
 * RangeArcTool draws a range arc on the map.
 * The user point (origin) and the range point are used to compute the distance and bearing of the arc.
 *
 * The tool is started via [beginTool] and ended via [requestEndTool].
 * Map clicks are passed into the tool via [onMapEvent].
 */
class RangeArcTool @MemberMarker constructor(
    private val pluginContext: PluginContext,
    private val pluginMapView: MapViewFacade,
    private val textPrompt: LabelSink,
    private val toolManagerBroadcastReceiver: ToolManagerBroadcastReceiver,
    private val distanceCalculator : GeoCalculator2,
    private val geoCalculator: GeoCalculator2,
    private val markerBuilderFactory: MarkerBuilderFactory,
    private val toaster: MessageSink,
    private val atakIntentBroadcaster: BroadcastManager,
    private val geoBoundsFactory: GeoBoundsHelper,
    private val atakUtilities : AtakStaticCalls,
    private val rangeLineSensorDetailHandler: RangeFovManager,
    destroyableRegister: DestroyableRegister
) : c(pluginMapView.mapView, "Range Arc Tool"), aj.a, Disposable {

    private var rangeArc: FovBoundsMarker? = null
    private var marker: ar? = null
    private var distance: Double = 0.0
    private var bearing: Double = 0.0
    private var awaitingOrigin: Boolean = false

    // Origin point of the arc
    private var userPoint = GeoPoint.ZERO_POINT

    // End point of the arc
    private var rangePoint = GeoPoint.ZERO_POINT

    private var fillAlpha: Double = 100.0

    private var strokeColor : Int = Color.LTGRAY

    private var strokeWeight: Double = 1.0

    // Listeners
    private var listeners: MutableList<RangeArcToolListener> = mutableListOf()

    private val arcColor = floatArrayOf(1f, 1f, 1f, 0.0f)

    // Blank icon applied to the marker once the arc endpoint has been placed
    private val blankIcon: Icon = createBlankIcon()

    init {
        // Registers under identifier; c() removes this registration.
        toolManagerBroadcastReceiver.a(identifier, this)
        destroyableRegister.register(this)
    }

    // Point of the tapped map item, or the map point under the tap
    private fun resolvePoint(event: ai?) : GeoPointMetaData {
        return if (event != null) {
            // A tapped point item supplies its own point, so the origin or endpoint snaps to that
            // item instead of the screen position.
            if (event.b() is ay) (event.b() as ay).geoPointMetaData
            else {
                val touchPoint = event.d()
                pluginMapView.pointAtScreen(touchPoint.x, touchPoint.y)
            }
        } else {
            // Reached only for a null event; onMapEvent already filters these out.
            GeoPointMetaData()
        }
    }

    // Passes the corners of the bounds to the map view
    private fun drawBounds(bounds : GeoBounds) {
        val boundsPoints = mutableListOf<GeoPoint>(geoBoundsFactory.getNorthWest(bounds), geoBoundsFactory.getSouthEast(bounds))
        pluginMapView.cameraController.zoomToFit(boundsPoints)
    }

    private fun applyTappedPoint(event: ai?) {
        rangePoint = resolvePoint(event).get()
        distance = computeDistance()
        bearing = computeBearing()

        clampAndRedraw()
    }

    // Sets the origin point and places or moves the marker
    private fun setOriginFromTap(event: ai?) {
        val tap = resolvePoint(event).get()
        userPoint = tap
        if (marker != null) {
            marker?.setPoint(tap)
        } else {
            createMarker()
        }
        awaitingOrigin = false
        textPrompt.clearLabels()
        textPrompt.showPrompt("Tap the range arc endpoint")
    }

    private fun updateArc() {
        // The arc is only redrawn while the marker is still in the root group. Otherwise the
        // previous rangeArc, if any, is restyled as is.
        if(marker != null && pluginMapView.rootGroup.b(marker?.uid) != null){
            rangeArc = rangeLineSensorDetailHandler.drawFov(marker!!, bearing, 180.0, distance, arcColor, true, true, fillAlpha)
        }

        // Custom arc line styling attributes
        rangeArc?.setStrokeWeight(strokeWeight)
        rangeArc?.setStrokeColor(strokeColor)

        rangeArc?.a(strokeWeight)
        rangeArc?.a(strokeColor)

        // remove the arrow item drawn with the arc
        val arcOuterLimit = pluginMapView.getMapItem(rangeArc?.uid + "_arrow")
        arcOuterLimit?.removeFromGroup()
    }

    private fun createMarker() {
        val newMarker = markerBuilderFactory.createDefaultMarker()
            .uid(UUID.randomUUID().toString())
            .title("Range Arc Marker")
            .type("b-m-p-s-m")
            .point(userPoint)
            .showLabel(true)
            .persistent(false)
            .build()

        newMarker.refresh(pluginMapView.mapEventDispatcher, null, newMarker.javaClass)
        marker = newMarker

        // If this marker is removed from the map by any means, the tool resets, notifies listeners
        // through c(), and passes itself to b on the item manager.
        pluginMapView.mapEventDispatcher.a(marker) { item: am?, event: ai ->
            if (event.a() == "item_removed") {
                //this is a check to see if the item removed is the marker being used in the arc drawing tool
                if (item == marker) {
                    reset()
                    for (l in listeners) {
                        l.c()
                    }
                    pluginMapView.mapEventDispatcher.b(this@RangeArcTool)
                }
            }
        }

        // Keep the user point in sync with the marker when it moves
        marker?.addOnPointChangedListener(ay.a { _: ay? ->

            // Notify listeners that the marker point changed
            userPoint = marker?.point
            for (l in listeners) {
                l.d()
            }
        })
        // Add the new marker to the overall map
        pluginMapView.rootGroup.d(marker)
    }

    private fun computeDistance(): Double {
        return distanceCalculator.distance(userPoint, rangePoint)
    }

    private fun computeBearing(): Double {
        return distanceCalculator.bearing(userPoint, rangePoint)
    }

    // Caps the arc distance at 10,000m and redraws the arc
    private fun clampAndRedraw() {
        // Distances above 10,000 m are capped at 10,000 with a message. For example, 12,000 draws
        // the arc at 10,000.
        if (distance <= RangeArcConstants.MAX_RANGE_METERS) {
            updateArc()
        }else if (distance > RangeArcConstants.MAX_RANGE_METERS) {
            toaster.showMessage("Arc distance must be under 10,000m", 0)
            distance = RangeArcConstants.MAX_RANGE_METERS
            updateArc()
        }
    }

    // Returns a GeoBounds boxing the (centered) circle
    private fun computeBounds() : GeoBounds {
        val r = distance
        // diagonal of edge of boxed circle
        var diag = sqrt(2.0 * r * r) + (0.1f * r)
        val nw = geoCalculator.project(userPoint, RangeArcConstants.NORTHWEST_BEARING, diag)
        val se = geoCalculator.project(userPoint, RangeArcConstants.SOUTHEAST_BEARING, diag)
        return geoBoundsFactory.createBounds(nw!!, se!!)
    }

    /**
     * Creates a blank icon the size of 0x0 for the marker.
     */
    private fun createBlankIcon(): Icon {

        return Icon.Builder().setImageUri(
            0,
            pluginContext.o(ResourceIds.DrawableIds.blank_icon)
        )
            .setSize(0, 0).build()

    }

    //-----------------------------------------------------------
    // Public API exposed to listeners
    //-----------------------------------------------------------

    fun paddedBounds() : GeoBounds {
      val bounds = geoBoundsFactory.createMutableBounds()
      // Needs an existing arc. With rangeArc null, the !! throws. The bounds are padded by a
      // factor of 1.3.
      return rangeArc?.getPaddedBounds(bounds, 1.3)!!
    }


    fun getMarker() : ar? {
        return marker
    }

    fun getRangeArc() : FovBoundsMarker? {
        return rangeArc
    }

    @VisibleForTesting
    fun getRangePoint() : GeoPoint {
        return rangePoint
    }

    fun getUserPoint() : GeoPoint {
        return userPoint
    }

    fun redrawArc() {
        val updatedBounds = computeBounds()
        drawBounds(updatedBounds)
    }

    fun addListener(rangeArcToolListener: RangeArcToolListener) {
        listeners.add(rangeArcToolListener)
    }

    // Remove the marker and the arc from the map
    // and set the values to default
    fun reset() {
        marker?.removeFromGroup()
        rangeArc?.removeFromGroup()
        marker = null
        rangeArc = null
        userPoint = GeoPoint.ZERO_POINT
        fillAlpha = 100.0
        strokeColor = Color.LTGRAY
    }

    fun setBearing(bearing: Double) {
        // Only stores the value; the arc is not redrawn until the next clampAndRedraw.
        this.bearing = bearing
    }

    fun setMarker(marker: ar?) {
        this.marker = marker
    }
    fun setRangeArc(rangeArc : FovBoundsMarker?) {
        this.rangeArc = rangeArc
    }

    fun removeListener(rangeArcToolListener: RangeArcToolListener) {
        listeners.remove(rangeArcToolListener)
    }

    //------------------------------------------
    // Arc geometry and style setters
    //------------------------------------------

    fun setArcBearing(bear: Double) {
        // The label values are read before the redraw, so listeners receive the values from before
        // the change.
        val oldLabelValue1 : Double = getLabelValue1()
        val oldLabelValue2 : Double = getLabelValue2()
        rangePoint = geoCalculator.project(userPoint, bear, distance)
        bearing = bear

        clampAndRedraw()
        for (l in listeners) {
            l.e(oldLabelValue1, oldLabelValue2)
        }
    }

    fun setDistance(dist: Double) {
        // Distances above 10,000 m are rejected here with a message. The point, bearing and
        // distance are left unchanged.
        if (dist <= RangeArcConstants.MAX_RANGE_METERS) {
            rangePoint = geoCalculator.project(userPoint, bearing, dist)
            bearing = computeBearing()
            distance = computeDistance()

            clampAndRedraw()

            val updatedBounds = computeBounds()
            drawBounds(updatedBounds)

        }else if(dist > RangeArcConstants.MAX_RANGE_METERS) {
            toaster.showMessage("Arc distance must be under 10,000m", 0)
        }
    }

    fun setStrokeWeight(weight: Int) {
        strokeWeight = weight.toDouble()
        // Style changes redraw only when an arc exists; otherwise the value is kept for the next
        // draw.
        if (rangeArc != null) clampAndRedraw()
    }

    fun setFillAlpha(alpha : Int) {
        // Without an arc, the given alpha is not stored.
        if (rangeArc != null) {
            fillAlpha = alpha.toDouble()
            clampAndRedraw()
        }
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        if (rangeArc != null) clampAndRedraw()
    }

    /**
     * Unregisters the tool, drops all listeners and clears the marker and arc.
     */
    override fun c() {
        toolManagerBroadcastReceiver.a(identifier)
        listeners.clear()
        reset()
    }

    override fun dispose() {
        onToolEnd()
    }

    override fun onMapEvent(event: ai?) {
        if (event != null) {
            // Uses a two-tap flow: the first tap after onToolBegin sets the origin, and the next
            // tap sets the endpoint and ends the tool.
            if (awaitingOrigin) {
                setOriginFromTap(event)
            } else {
                // Hide the marker icon before placing the arc endpoint
                marker?.setIcon(blankIcon)
                applyTappedPoint(event)
                requestEndTool()
            }
        }
    }

    override fun onToolBegin(extras: Bundle?): Boolean {
        awaitingOrigin = true
        // Display the appropriate map prompt
        textPrompt.showPrompt("Tap on the map to place the range arc origin point")
        // The map_click registration here is paired with the removal in onToolEnd, so taps reach
        // onMapEvent only while the tool is active.
        pluginMapView.mapEventDispatcher.c("map_click", this)
        pluginMapView.mapTouchController.d(true)
        for (l in listeners) {
            l.b()
        }
        return true
    }

    override fun onToolEnd() {

        textPrompt.clearLabels()
        awaitingOrigin = false
        pluginMapView.mapEventDispatcher.d("map_click", this)
        pluginMapView.mapTouchController.d(false)
        for (l in listeners) {
            l.a()
        }

    }

    @Untestable("Goes into ATAK tool requesting code that can't be mocked / verified")
    fun beginTool() {
        requestBeginTool()
    }

    //-------------------------------------------------
    // getters
    //-------------------------------------------------

    override fun requestEndTool() {
        // Asks the tool framework to end this tool by broadcasting END_TOOL with this tool's
        // identifier.
        val intent = atakIntentBroadcaster.getIntentFactory().create()
        intent.action = "com.galdetix.android.maps.toolbar.END_TOOL"
        intent.putExtra("tool", identifier)
        atakIntentBroadcaster.sendBroadcast(intent)
    }

    fun getBearing(): Double {
        return bearing
    }

    fun getDistance(): Double {
        return distance
    }

    // Value of the arc's first label without its last two characters, or 0.0
    fun getLabelValue1(): Double {
        return rangeArc?.g()?.dropLast(2)?.toDouble() ?: 0.0
    }

    fun getLabelValue2(): Double {
        return rangeArc?.h()?.dropLast(2)?.toDouble() ?: 0.0
    }

    fun getFillAlpha(): Double {
        return fillAlpha
    }
}
