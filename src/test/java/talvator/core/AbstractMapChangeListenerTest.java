package talvator.core;

import static org.junit.Assert.assertEquals;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.widgets.LayoutWidget;
import com.galdetix.android.widgets.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractMapChangeListenerTest {
    private final MapView mapView = new MapView(RuntimeEnvironment.getApplication());
    private int settled;

    @Test
    public void settlesAfterAMoveUnlessARadialMenuIsOpen() {
        mapView.updateView(51, 0, 1 / 50000d, 0, 0, false);
        MapViewFacade map = MapViewFacade.create(mapView);
        LayoutWidget root = new LayoutWidget();
        map.setProperty("rootLayoutWidget", root);
        AbstractMapChangeListener listener = new AbstractMapChangeListener(map, new GeoCalculator2()) {
            @Override
            public void onViewportSettled() {
                settled++;
            }
        };

        moveAndRender(listener, 51.1, 1 / 25000d);
        assertEquals(1, settled);
        s menu = new s();
        menu.e("Radial Menu");
        root.a(menu);
        moveAndRender(listener, 51.2, 1 / 10000d);
        assertEquals(1, settled);
    }

    /** The host's order: the map moves, its event goes out, it moves on and the frame is drawn. */
    private void moveAndRender(AbstractMapChangeListener listener, double latitude, double scale) {
        mapView.updateView(latitude, 0, scale, 0, 0, false);
        mapView.getMapEventDispatcher().a(new ai.a("map_scroll").a());
        mapView.updateView(latitude, 0, scale, 0, 0, false);
        listener.b(mapView.getRenderer3());
    }
}
