/*
 * Keeps the state of a draggable bearing cone widget tied to a map item and pushes each change to
 * its HeadingConeStyle listeners. setTarget subscribes to the item's point, visibility and removal
 * events, and recomputeAnchor derives the bearing from a reference point just south of the item
 * plus a bearing offset. Dragging the widget turns the touch into a map point and sets that offset
 * from its angle to the target, so drags change nothing until setTarget has run. Headings set from
 * outside are rounded to whole degrees and turned 180 degrees unless the heading source is
 * forward. BearingMapItem puts a cone widget on the map and routes map touches, taps and long
 * presses to it.
 */
package talvator.core

import android.graphics.RectF
import android.view.MotionEvent
import com.galdetix.android.maps.MapView
import com.galdetix.android.maps.ak
import com.galdetix.android.maps.am
import com.galdetix.android.maps.ay
import com.galdetix.android.maps.be
import com.galdetix.android.maps.graphics.widgets.GLWidgetsMapComponent
import com.galdetix.android.widgets.ad
import com.galdetix.android.widgets.s
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoCalculations
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.GeoPointMetaData
import com.galdetix.coremap.maps.coords.MutableGeoBounds
import com.galdetix.map.GaldeTixView
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class HeadingCone(val mapView: MapViewFacade) : ad() {
    private var isEnabled = false
    val radiusMeters = 9260.0 // 5 NM in meters

    /**
     * The queue is weakly consistent, so a listener may add or remove listeners while being
     * notified without a ConcurrentModificationException; addListener keeps entries unique so each
     * listener hears an event once.
     */
    private val listeners = ConcurrentLinkedQueue<HeadingConeStyle>()
    private var scale = 0.0
    private var target: ay? = null
    /**
     * This point sits 0.01 degrees of latitude south of the target and is rebuilt on every
     * recompute. It stays null until the first setTarget, which keeps recomputeAnchor a no-op.
     */
    private var anchorPoint: GeoPoint? = null
    private var headingSource: LabelOptions? = null
    var bearing = 0.0
        private set
    var bearingOffset = 0.0
        private set

    /**
     * d() uses this as its hit area, a 128-by-128 square centred on (0,0). RectF.contains counts
     * the left and top edges but not the right and bottom ones, so (64, 0) misses.
     */
    private val hitBounds = RectF(-64f, -64f, 64f, 64f)

    fun isEnabled() = isEnabled

    fun isShown() = M()

    fun getScale(): Double = scale

    fun getTargetPoint(): GeoPoint? {
        return target?.point
    }

    fun getHeadingSource(): LabelOptions? {
        return headingSource
    }

    private val touchListener = BearingTouchListener()

    /**
     * touchListener is declared above this block because Kotlin runs initializers in source order;
     * the listener fields declared further down are not yet set while this block runs.
     */
    init {
        this.a_(0.0)
        this.a(touchListener as s.e)
        this.a(touchListener as s.f)
        this.a(touchListener as s.d)
    }

    override fun b_(isShown: Boolean) {
        super.b_(isShown)
        notifyVisibilityChanged()
    }

    override fun c(f1: Float, f2: Float): s? {
        // The widget answers the hit test only while shown and when the point lies in hitBounds;
        // otherwise it returns null.
        return if (isShown() && d(f1, f2)) {
            this
        } else {
            null
        }
    }

    override fun d(f1: Float, f2: Float): Boolean {
        return hitBounds.contains(f1, f2);
    }

    fun clearTarget() {
        this.H()?.b(this)

        // This detaches the same three listeners that setTarget attached, so the old item stops
        // driving this cone. anchorPoint is kept, but recomputeAnchor still returns early while
        // target is null.
        target?.let {
            it.removeOnVisibleChangedListener(visibleListener)
            it.removeOnPointChangedListener(targetPointListener)
            mapView.mapEventDispatcher.b(it, targetItemListener)

            target = null
        }
    }

    fun addListener(listener: HeadingConeStyle) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    fun removeListener(listener: HeadingConeStyle) {
        listeners.remove(listener)
    }

    fun setBearing(bearingDegrees: Double) {
        this.bearing = bearingDegrees;
        // Listeners are notified on every call, even when the value is unchanged, because the
        // change check lives in setHeading.
        this.notifyBearingChanged();
    }

    fun setHeadingSource(headingSource: LabelOptions?) {
        this.headingSource = headingSource;
    }

    fun setBearingOffset(bearingOffset: Double) {
        // Only a changed offset triggers a recompute, so setting 15.0 twice notifies listeners
        // once.
        if(this.bearingOffset != bearingOffset) {
            this.bearingOffset = bearingOffset;
            recomputeAnchor()
        }
    }

    fun setScale(scale: Double) {
        if (this.scale != scale) {
            this.scale = scale;
            this.notifyScaleChanged();
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.isEnabled = enabled;
    }

    /**
     * Sets the target item that the bearing cone follows
     * @param location item to tie the bearing cone to
     */
    fun setTarget(location: ay) {
        // Detaching the previous target first keeps an old item's point or visibility changes from
        // moving this cone.
        target?.let {
            it.removeOnVisibleChangedListener(visibleListener);
            it.removeOnPointChangedListener(targetPointListener);
            mapView.mapEventDispatcher.b(it, targetItemListener)
        }
        target = location

        target!!.addOnVisibleChangedListener(visibleListener)
        target!!.addOnPointChangedListener(targetPointListener)
        mapView.mapEventDispatcher.a(location, targetItemListener);

        // reference point just south of the target
        anchorPoint = GeoPoint(location.point.latitude - .01, location.point.longitude)
        // Listeners hear about the move before recomputeAnchor sends the bearing update.
        notifyLocationChanged()
        recomputeAnchor()
    }

    private fun recomputeAnchor()
    {
        val t = target
        // This returns early until setTarget has run, because anchorPoint is only first set there.
        if(anchorPoint == null || t == null)
            return

        anchorPoint = GeoPoint(t.point.latitude - .01, t.point.longitude)
        // The value from com.galdetix.android.util.b.b is rounded to whole degrees before
        // bearingOffset is added, so a result of 89.6 with an offset of 15.0 gives 105.0.
        this.bearing = com.galdetix.android.util.b.b(t.point, GeoCalculations.bearingTo(anchorPoint, t.point)).roundToInt() + bearingOffset
        notifyBearingChanged()
    }

    /**
     * Sets the bearing from a true heading; listeners are only notified when the value changes.
     * @param trueHeading heading in degrees
     */
    fun setHeading(trueHeading: Double) {
        // For example, trueHeading 90 with a null or non-forward source gives
        // normalizeDegrees(-90) = 270.
        val newBearing = computeRelativeBearing(trueHeading)

        if (newBearing != this.bearing) {
            this.setBearing(newBearing);
        }
    }

    private fun computeDisplayBearing(realHeading: Double): Double {
        val source = this.headingSource

        // This maps the stored bearing back for listeners: a forward source keeps it and any other
        // source adds 180, so a stored 270 from a reverse source is reported as 90.
        var targetBearing = if (source ?. isForward == true) {
            normalizeDegrees(realHeading);
        } else {
            normalizeDegrees(realHeading + 180);
        }

        // A result of 0 is reported as 360, so listeners never receive 0 from this path.
        if (targetBearing == 0.0) {
            targetBearing = 360.0;
        }

        return targetBearing;
    }

    private fun computeRelativeBearing(realHeading: Double): Double {
        val source = this.headingSource
        // A null heading source counts as not forward, so the heading is reversed.
        return if (source?.isForward == true) {
            normalizeDegrees(realHeading);
        } else {
            normalizeDegrees(realHeading - 180);
        }
    }

    private fun normalizeDegrees(degrees: Double): Double {
        // Adding 360 after the first modulo lifts Kotlin's negative remainder: -90 % 360 = -90,
        // plus 360 is 270, and 270 % 360 = 270. Rounding happens last, so 359.6 comes back as
        // 360.0, not 0.0.
        return Math.round(((degrees % 360) + 360) % 360).toDouble()
    }

    private fun notifyBearingChanged() {
        listeners.forEach {
            // Listeners receive the display value from computeDisplayBearing, not the stored
            // bearing.
            it.onBearingChanged(this,
                computeDisplayBearing(this.bearing));
        };
    }

    /**
     * This fires on each point change of the current target and only notifies listeners; the
     * bearing is not recomputed here.
     */
    private val targetPointListener = ay.a {
        _ -> notifyLocationChanged()
    }

    private val targetItemListener = com.galdetix.android.maps.aj.b { mapItem, args ->
        if (this.target === mapItem) {
            val event = args.a()
            if (event == "item_removed") {
                a_(false)
            }
        }
        Unit
    }

    private fun notifyLocationChanged() {
        listeners.forEach {
            it.onTargetMoved(this);
        };
    }

    private fun notifyVisibilityChanged() {
        listeners.forEach {
            it.onVisibilityChanged(this);
        };
    }

    private fun notifyScaleChanged() {
        listeners.forEach {
            it.onScaleChanged(this);
        };
    }

    private val visibleListener = object : am.g {
        override fun onVisibleChanged(item: am) {
            // With no target nothing happens. A call from any other item unregisters this listener
            // from that item, so stale registrations clear themselves on their next change.
            target?.let {
                if (item === it) {
                    a_(item.visible)
                } else {
                    item.removeOnVisibleChangedListener(this)
                }
            }
        }
    }

    /**
     * The three callbacks registered in init share the dragging flag: a starts a drag by recording
     * the point, b follows it and c ends it.
     */
    inner class BearingTouchListener : s.d, s.e, s.f {
        private var dragging = false
        /**
         * NaN means no reference point is recorded yet; b then records the first point instead of
         * measuring a distance.
         */
        private var downX = Float.NaN
        private var downY = Float.NaN;

        override fun c(widget: s, ev: MotionEvent) {
            // A final update is made at the end point, so the last movement under the 25-unit
            // threshold is still applied.
            if (dragging) {
                updateBearingFromTouch(ev.x, ev.y)
                dragging = false;
            }

            // A one-off single-thread scheduler delays mapEventDispatcher.b() by 100 ms. Calling
            // shutdown right after scheduling still lets the delayed task run under the default
            // ScheduledThreadPoolExecutor policy, after which the thread ends.
            val executor = Executors.newSingleThreadScheduledExecutor()
            executor.schedule({
                mapView.mapEventDispatcher.b()
            }, 100, TimeUnit.MILLISECONDS);
            executor.shutdown()
        }


        override fun a(widget: s, event: MotionEvent) {
            downX = event.x
            downY = event.y
            dragging = true
            mapView.mapEventDispatcher.a()
            mapView.mapEventDispatcher.a("map_click")
            mapView.mapEventDispatcher.a("item_click")
        }

        override fun b(widget: s, event: MotionEvent): Boolean {
            // b returns false when no drag is active; otherwise it returns true, even when the
            // move stays under the threshold.
            if (!dragging)
                return false

            val x = event.x
            val y = event.y

            var dist = 0.0
            if (isCoordinateSet(downX) && isCoordinateSet(downY))
                dist = Math.sqrt(((downX - x) * (downX - x) + (downY - y) * (downY - y)).toDouble())
            else {
                downX = x
                downY = y
            }

            // An update happens only after moving more than 25 from the last reference point,
            // which then moves to the current point. From (0,0), a move to (15,20) has distance 25
            // and is ignored, while (18,24) has 30 and updates.
            if (dist > 25) {
                downX = x
                downY = y
                updateBearingFromTouch(x, y)
            }

            return true
        }

        private fun isCoordinateSet(value: Float): Boolean {
            return !java.lang.Float.isNaN(value)
        }

        private fun angleDelta(targetBearing: Double, draggingBearing: Double): Int
        {
            // Examples: target 100 and dragging 30 give a difference of 70 and return -70; 370 and
            // 10 give 360 and return 0; a difference of 600 returns 720 - 600 = 120.
            val angleDiff = (targetBearing - draggingBearing).roundToInt();
            return if (angleDiff <= 180) {
                -angleDiff;
            }
            else if (angleDiff > 540) {
                720 - angleDiff;
            }
            else
            {
                360 - angleDiff
            }
        }

        private fun updateBearingFromTouch(x: Float, y: Float)
        {
            target?.let {
                val dragPoint = mapView.mapView.inverse(x, y, GaldeTixView.b.b).get()


                // displayAngle is the bearing from the drag point to the target, shifted into
                // 0..360.
                var displayAngle = GeoCalculations.bearingTo(dragPoint, it.point)
                if (displayAngle < 0) {
                    displayAngle += 360.0
                }

                var realAngle = GeoCalculations.bearingTo(anchorPoint, it.point)
                // Raising realAngle by 360 when it is below displayAngle keeps the difference
                // passed to angleDelta between 0 and 360 whenever realAngle already lies in
                // 0..360.
                if(realAngle < displayAngle)
                    realAngle += 360.0

                setBearingOffset(angleDelta(realAngle, displayAngle).toDouble())
            }
        }
    }

    /**
     * This map item owns its own HeadingCone widget. The listener is wired only to the widget's
     * tap and long-press callbacks and is never added with addListener.
     */
    class BearingMapItem(
        private val mapView: MapViewFacade,
        listener: HeadingConeStyle,
        val point: GeoPoint
    ) :
        be(UUID.randomUUID().toString()) {

        val widget = HeadingCone(mapView)
        private val touchHandler: GLWidgetsMapComponent.WidgetTouchHandler

        init {
            this.setZOrder(java.lang.Double.NEGATIVE_INFINITY)
            // The root layout is looked up through the static MapView.getMapView(), not through
            // the mapView passed in.
            val rootLayout = MapView.getMapView().b("rootLayoutWidget")
            (rootLayout as com.galdetix.android.widgets.y).a(widget);
            widget.a(s.e { _, _ -> listener.onTap()})
            widget.a(s.f { _, _ -> listener.onLongPress()})
            touchHandler = GLWidgetsMapComponent.WidgetTouchHandler(mapView.mapView, rootLayout)

            // This call must follow the touchHandler assignment, because setClickable adds and
            // removes that handler and passes the flag to the widget's b_.
            this.setClickable(true)
            this.setMetaBoolean("remoteDelete", false)
        }

        override fun getBounds(bounds: MutableGeoBounds?): GeoBounds {
            // The item reports the whole globe as its bounds; a supplied bounds object is filled
            // in and returned, otherwise a new one is made.
            return if (bounds == null) {
                MutableGeoBounds(-90.0, -180.0, 90.0, 180.0)
            } else {
                bounds.set(-90.0, -180.0, 90.0, 180.0)
                bounds
            }
        }

        override fun getPoints(): Array<GeoPoint?> {
            return arrayOfNulls(0)
        }

        override fun getMetaDataPoints(): Array<GeoPointMetaData?> {
            return arrayOfNulls(0)
        }

        override fun getCenter(): GeoPointMetaData {
            return GeoPointMetaData(point);
        }

        override fun onGroupChanged(added: Boolean, group: ak) {
            super.onGroupChanged(added, group)
            // Removing first means the handler is registered at most once when the item is
            // re-added, and it is registered again only if the widget is shown.
            mapView.removeTouchListenerIfPresent(touchHandler)
            if (added) {
                if (widget.isShown()) {
                    mapView.addTouchListener(1, touchHandler)
                }
            } else {
                mapView.removeTouchListenerIfPresent(touchHandler)
            }
        }

        override fun setClickable(clickable: Boolean) {
            mapView.removeTouchListenerIfPresent(touchHandler)
            if (clickable) {
                mapView.addTouchListener(1, touchHandler)
            } else {
                mapView.removeTouchListenerIfPresent(touchHandler)
            }
            // b_ is overridden in HeadingCone to notify listeners, so every setClickable call also
            // sends a visibility notification.
            widget.b_(clickable)
        }
    }

    interface HeadingConeStyle {
        fun onTargetMoved(cone: HeadingCone)
        fun onBearingChanged(cone: HeadingCone, angle: Double)
        fun onVisibilityChanged(cone: HeadingCone)
        fun onScaleChanged(cone: HeadingCone)
        fun onTap()
        fun onLongPress()
    }
}
