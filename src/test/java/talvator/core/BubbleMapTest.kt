package talvator.core

import com.galdetix.android.drawing.mapItems.DrawingCircle
import com.galdetix.android.maps.MapView
import com.galdetix.coremap.maps.coords.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BubbleMapTest {
    // The 1000 by 1000 pixel view at 1:50000 (160 dpi: 7.9375 m a pixel) shows 7937.5 m around
    // 51.05 N 0 E: 51.0143..51.0857 N, 0.0568 W..0.0568 E, so all three points are in view. The
    // cluster radius is 7937.5 / 30 = 264.6 m, capped at 200 m. The two points 55.6 m apart share
    // one circle of radius 200 with a count bubble "2" (200 / 7937.5 = 0.025 < 1/12 gives label
    // size 18); the lone point gets a 0.01 m clickable circle and no bubble.
    @Test
    fun pointsGroupedIntoCirclesWithCountBubbles() {
        val mapView = MapView(RuntimeEnvironment.getApplication())
        mapView.layout(0, 0, 1000, 1000)
        mapView.updateView(51.05, 0.0, 1 / 50000.0, 0.0, 0.0, false)
        val facade = MapViewAdapter(mapView)
        val overlay = BubbleMapOverlay(facade, MapCircleFactory(facade), GeoItemFactory(), FormatterProvider(), DestroyableRegister())
        val manager = CircleAggregationManager(facade, overlay,
            CircleAggregatorHelper(GeoCalculator2(), PositionCalculator()), AggregatorFactory())

        manager.aggregateAndDraw(listOf(GeoPoint(51.05, 0.0), GeoPoint(51.0505, 0.0), GeoPoint(51.08, 0.05)), color = 0x00FF00)

        val circles = overlay.getCircles()
        assertEquals(2, circles.size)
        val pair = circles.single { it.getCenterMarker() != null }
        val single = circles.single { it.getCenterMarker() == null }
        assertEquals(200.0, pair.getRadius(), 1e-9)
        assertEquals(0x4000FF00, pair.getFillColor())
        assertEquals("2", pair.getCenterMarker().title)
        assertEquals(18, pair.getCenterMarker().labelTextSize)
        assertEquals(0.01, single.getRadius(), 0.0)
        assertSame(single, manager.getCircleByUid(single.uid) as DrawingCircle)

        manager.clearCircles()
        assertNull(manager.getCircleByUid(pair.uid))
        assertEquals(0, overlay.getMarkers().size)
    }
}
