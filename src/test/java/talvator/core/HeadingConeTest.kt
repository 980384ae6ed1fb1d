package talvator.core

import android.opengl.GLES10
import android.util.Pair
import android.view.View
import com.galdetix.android.maps.MapView
import com.galdetix.android.maps.graphics.GLMapItem2
import com.galdetix.map.opengl.GLMapView
import com.galdetix.opengl.b
import com.galdetix.android.maps.ay
import com.galdetix.android.widgets.RootLayoutWidget
import com.galdetix.coremap.maps.coords.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HeadingConeTest {
    private val reported = mutableListOf<Double>()
    private var moves = 0
    private var scales = 0
    private val style = object : HeadingCone.HeadingConeStyle {
        override fun onTargetMoved(cone: HeadingCone) { moves++ }
        override fun onBearingChanged(cone: HeadingCone, angle: Double) { reported.add(angle) }
        override fun onVisibilityChanged(cone: HeadingCone) {}
        override fun onScaleChanged(cone: HeadingCone) { scales++ }
        override fun onTap() {}
        override fun onLongPress() {}
    }

    // An offset of 30 turns the cone 30 degrees from where it pointed; a heading of 90 from a rear
    // source is kept as 90 - 180 = 270 and reported back as 270 + 180 - 360 = 90.
    @Test
    fun coneOnMarkerFollowsHeadingOffsetAndScale() {
        val mapView = mapWithMarker()
        val marker = mapView.a("m1") as ay
        val manager = HeadingConeManager(MapViewAdapter(mapView), MarkerHelper(), "Cones")

        manager.addCone(LabelOptions("-cone", style, "m1", 0.0, 0.0, isForward = true))
        val cone = (mapView.rootGroup.findMapGroup("Cones").j().single() as HeadingCone.BearingMapItem).widget
        val start = cone.bearing
        manager.setConeHeading("m1-cone", 30.0)
        assertEquals(start + 30, cone.bearing, 0.0)

        marker.setPoint(GeoPoint(51.1, -1.0))
        assertEquals(1, moves)

        manager.setConeConfig("m1-cone", 90.0, LabelOptions("-cone", style, "m1", 0.0, 0.0, isForward = false))
        assertEquals(270.0, cone.bearing, 0.0)
        assertEquals(90.0, reported.last(), 0.0)

        manager.setConeAngle("m1-cone", 2.0)
        assertEquals(2.0, cone.getScale(), 0.0)
        assertEquals(1, scales)
    }

    // The renderer draws the cone as a fan: the apex at the marker and 9 points along its arc. At
    // 1 m per pixel the apex's x is the Web Mercator easting of 1 degree W: -6378137 * pi / 180 = -111319.49.
    @Test
    fun spiDrawsConeAsFanFromMarker() {
        val mapView = mapWithMarker()
        val manager = HeadingConeManager(MapViewAdapter(mapView), MarkerHelper(), "Cones")
        manager.addCone(LabelOptions("-cone", style, "m1", 0.0, 0.0))
        manager.setConeAngle("m1-cone", 40.0)
        val view = GLMapView()
        view.setScene(50.0, -2.0, 52.0, 0.0, 1.0)

        val renderer = HeadingConeSpi().create(Pair(view, mapView.rootGroup.findMapGroup("Cones").j().single())) as GLMapItem2
        b.draws.clear()
        renderer.draw(view, 1)

        val fan = b.draws.single()
        assertEquals(GLES10.GL_TRIANGLE_FAN, fan.mode)
        assertEquals(20, fan.vertices.size)
        assertEquals(-111319.49, fan.vertices[0].toDouble(), 0.01)
    }

    // A cone's touch handler is on the map once however often the cone is added, and leaves with it.
    @Test
    fun coneTouchHandlerRegisteredOnceAndRemovedWithCone() {
        val mapView = mapWithMarker()
        val handlers = mutableListOf<View.OnTouchListener>()
        val facade = object : MapViewFacade by MapViewAdapter(mapView) {
            override fun addTouchListener(insertionIndex: Int, listener: View.OnTouchListener) { handlers.add(listener) }
            override fun removeTouchListenerIfPresent(listener: View.OnTouchListener) = handlers.remove(listener) // the host's remove, as HeadingCone calls it
        }
        val manager = HeadingConeManager(facade, MarkerHelper(), "Cones")

        manager.addCone(LabelOptions("-cone", style, "m1", 0.0, 0.0))
        manager.addCone(LabelOptions("-cone", style, "m1", 0.0, 0.0))
        assertEquals(1, handlers.size)
        manager.removeCone("m1-cone")
        assertEquals(0, handlers.size)
    }

    // The cone is keyed "m1-cone"; hiding marker "m1" takes its cone off the map.
    @Test
    fun coneLeavesWhenItsMarkerIsHidden() {
        val mapView = mapWithMarker()
        val manager = HeadingConeManager(MapViewAdapter(mapView), MarkerHelper(), "Cones")
        manager.addCone(LabelOptions("-cone", style, "m1", 0.0, 0.0))

        (mapView.a("m1") as ay).setVisible(false)
        assertEquals(0, mapView.rootGroup.findMapGroup("Cones").j().size)
    }

    /** A map view with its root layout widget and marker "m1" at 51 N, 1 W. */
    private fun mapWithMarker(): MapView {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        mapView.a("rootLayoutWidget", RootLayoutWidget())
        val marker = ay("m1")
        marker.setPoint(GeoPoint(51.0, -1.0))
        mapView.rootGroup.a(marker)
        return mapView
    }
}
