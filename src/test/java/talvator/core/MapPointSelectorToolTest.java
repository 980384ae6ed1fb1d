package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import atak.core.sh;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.ar;
import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapPointSelectorToolTest {
    private final MapView mapView = new MapView(RuntimeEnvironment.getApplication());
    private GeoPoint point;
    private ar item;
    private int ended;

    private MapPointSelectorTool newTool() {
        MapPointSelectorTool tool = new MapPointSelectorTool(MapViewFacade.create(mapView), new DestroyableRegister(),
                new MapTextDisplay(), ToolManagerBroadcastReceiver.a(), new MapEventConfigurator());
        tool.setPointListener(new MapMarkerCallback() {
            @Override
            public void onPointChanged(GeoPoint p) {
                point = p;
            }

            @Override
            public void onItemChanged(ar marker) {
                item = marker;
            }
        });
        tool.setEndListener(new SelectionStateListener() {
            @Override
            public void onSelectionStarted() {
            }

            @Override
            public void onSelectionEnded() {
                ended++;
            }
        });
        return tool;
    }

    private void click(String type, ar marker, float x, float y) {
        mapView.getMapEventDispatcher().a(new ai.a(type).a(marker).a(new PointF(x, y)).a());
    }

    @Test
    public void clickGivesThePointOrTheMarker() {
        MapPointSelectorTool tool = newTool();
        tool.beginSelection();
        assertTrue(sh.b().isShown("Select Location or Existing Marker"));

        // The stand-in's screen plane is x = longitude, y = -latitude.
        click("map_click", null, -0.1f, -51.5f);
        assertEquals(51.5, point.getLatitude(), 1e-5);
        assertEquals(-0.1, point.getLongitude(), 1e-5);
        assertEquals(1, ended);
        assertFalse(sh.b().isShown("Select Location or Existing Marker"));

        tool.beginSelection();
        ar marker = new ar("marker-1");
        click("item_click", marker, 0, 0);
        assertSame(marker, item);
    }

    @Test
    public void cancelGivesNothing() {
        MapPointSelectorTool tool = newTool();
        tool.beginSelection();
        tool.cancelSelection();
        click("map_click", null, 1, 1);
        assertNull(point);
        assertNull(item);
        assertTrue(ended > 0);
    }

    @Test
    public void pointOnlyCallerGetsThePointWhileItsLifecycleIsPaused() {
        MapPointSelectorTool tool = newTool();
        java.util.List<String> heard = new java.util.ArrayList<>();
        tool.setPausedLifecycle(new Lifecycle() {
            public void start() { heard.add("start"); }
            public void stop() { heard.add("stop"); }
        });
        tool.setLocationCallback(p -> heard.add(Math.round(p.getLatitude() * 10) + " " + Math.round(p.getLongitude() * 10)));
        tool.onStart();
        click("map_click", null, -0.1f, -51.5f);
        assertEquals(java.util.Arrays.asList("stop", "515 -1", "start"), heard);
    }
}
