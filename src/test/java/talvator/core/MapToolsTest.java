package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ar;
import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MapViewFacade map = MapViewFacade.create(new MapView(RuntimeEnvironment.getApplication()));

    @Test
    public void overlayHoldsItemsOnceAndHidesThem() {
        MapOverlay overlay = new MapOverlay(map, "Markers", "m1");
        am item = new am("m1");
        overlay.addItem(item);
        overlay.addItem(new am("m1"));
        assertSame(item, overlay.getItem("m1"));
        assertEquals(1, overlay.getItems().size());

        overlay.setAllVisible(false);
        assertFalse(item.getVisible());
        // A different object with the same uid removes the stored item.
        overlay.removeItem(new am("m1"));
        assertNull(overlay.getItem("m1"));
    }

    @Test
    public void overlayWhoseGroupLeftTheMapIsBuiltAgain() {
        MapOverlay overlay = new MapOverlay(map, "Markers", "m1");
        map.getRootGroup().b(map.getRootGroup().c("Markers"));
        am item = new am("m1");
        overlay.addItem(item);
        assertSame(item, map.getRootGroup().c("Markers").b("m1"));
    }

    @Test
    public void layerToggleShowsOneLayerAtATime() {
        List<ShapeLayer> replaced = new ArrayList<>();
        LayerToggle toggle = new LayerToggle(map, replaced::add);
        ShapeLayer first = layer(false, 2);
        ShapeLayer second = layer(false, 2);

        toggle.show(first);
        toggle.show(second);
        assertEquals(Collections.singletonList(second), map.getLayers(MapView.a.c));
        assertFalse(first.isVisible());
        assertTrue(toggle.isShowing());
        assertEquals(Arrays.asList(null, first), replaced);

        toggle.hide();
        assertFalse(toggle.isShowing());
        assertTrue(map.getLayers(MapView.a.c).isEmpty());
    }

    @Test
    public void shapeLayerDrawsEveryThirdPointOfALargeSet() {
        List<Positioned> drawn = layer(true, 151).getThinnedPoints();
        assertEquals(51, drawn.size());
        assertEquals(3.0, drawn.get(1).getValue());
        assertEquals(150, layer(true, 150).getThinnedPoints().size());
    }

    @Test
    public void markerIsPlacedOnTheMapAtThePoint() {
        MarkerBuilderFactory markers = PluginApiFactory.create(new AppComponent()).get();
        ar marker = markers.createTitledMarker("m1", new GeoPoint(51.5, -0.1)).build();
        MapOverlay overlay = new MapOverlay(map, "Markers", "m1");
        overlay.addItem(marker);

        new MapItemPlacer().placeItem(marker, 52, 1, 20, new float[0], true);
        GeoPoint placed = ((ay) overlay.getItem("m1")).getPoint();
        assertEquals(52, placed.getLatitude(), 0);
        assertEquals(1, placed.getLongitude(), 0);
        assertEquals(20, placed.getAltitude(), 0);
        // A titled marker is locked in place.
        assertFalse(marker.getMetaBoolean("movable", true));
    }

    @Test
    public void itemIsExportedToAFileAndTheFilesDeleted() throws Exception {
        ar marker = new GeoItemFactory().createMarker("m2", new GeoPoint(51.5, -0.1)).build();
        MapFileHelper files = new MapFileHelper();
        File exported = files.exportToFile(marker, folder.getRoot());

        assertTrue(new String(Files.readAllBytes(exported.toPath())).contains("uid=\"m2\""));
        assertEquals(Collections.singletonList(exported), files.listFiles(folder.getRoot().getPath()));
        files.deleteFiles(folder.getRoot().getPath());
        assertFalse(exported.exists());
    }

    private static ShapeLayer layer(boolean decimate, int size) {
        List<Positioned> points = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            double value = i;
            points.add(new Positioned() {
                @Override
                public Number getValue() {
                    return value;
                }

                @Override
                public GeoPoint getLocation() {
                    return new GeoPoint(51, value / 1000);
                }
            });
        }
        return new ShapeLayer("layer", new GeoPoint(51, 0), 0, size, 1, 8, decimate, null, points);
    }
}
