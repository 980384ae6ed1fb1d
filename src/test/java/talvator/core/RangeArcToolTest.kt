package talvator.core

import android.graphics.PointF
import com.galdetix.android.maps.MapView
import com.galdetix.android.maps.ai
import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RangeArcToolTest {
    // The stand-in map puts screen (x, y) at latitude -y, longitude x. Origin (0, 0), endpoint
    // (0.03 N, 0.04 E): on the equator a 0.03 by 0.04 degree step is a flat 3-4-5 triangle, so the
    // range is 0.05 degrees = 0.05 * pi / 180 * 6371008.8 m = 5559.75 m and the bearing
    // atan2(0.04, 0.03) = 53.130 degrees.
    @Test
    fun twoTapsDrawArcWithRangeAndBearing() {
        val context = RuntimeEnvironment.getApplication()
        val mapView = MapView(context)
        val messages = mutableListOf<String>()
        val tool = newTool(mapView, messages)

        tool.beginTool()
        tap(mapView, 0f, 0f)
        tap(mapView, 0.04f, -0.03f)

        val arc = tool.getRangeArc()
        assertNotNull(arc)
        assertEquals(5559.75, arc!!.d().toDouble(), 0.01)
        assertEquals(53.130, arc.b().toDouble(), 0.001)
        assertEquals(180f, arc.c(), 0f)
        assertEquals(tool.getMarker()!!.uid + "-fov", arc.uid)
        assertEquals(listOf<String>(), messages)

        // The second tap ended the tool: a third tap moves nothing.
        tap(mapView, 0.08f, -0.06f)
        assertEquals(5559.75, tool.getDistance(), 0.01)
    }

    // An arc turned to 90 degrees faces 90 degrees, as its endpoint does.
    @Test
    fun setArcBearingTurnsTheArc() {
        val context = RuntimeEnvironment.getApplication()
        val mapView = MapView(context)
        val tool = newTool(mapView, mutableListOf())
        tool.beginTool()
        tap(mapView, 0f, 0f)
        tap(mapView, 0.04f, -0.03f)

        tool.setArcBearing(90.0)
        assertEquals(90.0, tool.getRangeArc()!!.b().toDouble(), 0.001)
    }

    private fun newTool(mapView: MapView, messages: MutableList<String>): RangeArcTool {
        val facade = MapViewAdapter(mapView)
        return RangeArcTool(
            PluginContext.of(mapView.context), facade, MapTextDisplay(), ToolManagerBroadcastReceiver.a(),
            GeoCalculator2(), GeoCalculator2(), GeoItemFactory(),
            object : MessageSink {
                override fun showMessage(message: String, duration: Int) { messages.add(message) }
                override fun setBadge(resId: Int, duration: Int) {}
            },
            BroadcastManager(), GeoBoundsHelper(), AtakStaticCalls(), RangeFovManager(facade, AtakLogger()),
            DestroyableRegister()
        )
    }

    private fun tap(mapView: MapView, x: Float, y: Float) {
        mapView.mapEventDispatcher.a(ai.a("map_click").a(PointF(x, y)).a())
    }
}
