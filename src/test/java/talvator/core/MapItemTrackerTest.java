package talvator.core;

import static org.junit.Assert.assertEquals;

import com.galdetix.android.maps.PointMapItem;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapItemTrackerTest {

    @Test
    public void listenersHearLocationSpeedAndElevationUntilDisposed() {
        PointMapItem item = new PointMapItem("u1");
        GeoPoint start = new GeoPoint(51.5, -0.1, 30);
        GeoPoint moved = new GeoPoint(51.6, -0.2, 35);
        item.setPoint(start);
        DestroyableRegister register = new DestroyableRegister();
        MapItemTracker tracker = new MapItemTracker(new AtakLogger(), register, item);

        List<Object> heard = new ArrayList<>();
        tracker.addLocationListener(heard::add);
        tracker.addSpeedListener(heard::add);
        // The stand-in host has no terrain data, so no ground elevation can be derived.
        tracker.addElevationListener(heard::add);
        item.setPoint(moved);
        item.setMetaDouble("Speed", 12.5);
        item.setMetaDouble("Course", 90);

        register.destroyAll();
        item.setPoint(start);
        item.setMetaDouble("Speed", 3);
        assertEquals(Arrays.asList(start, Double.NaN, Double.NaN, Double.NaN, moved, 12.5), heard);
    }
}
