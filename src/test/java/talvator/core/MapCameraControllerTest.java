package talvator.core;

import static org.junit.Assert.assertEquals;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapCameraControllerTest {

    @Test
    public void cameraEndsWhereAsked() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        ShapeRenderer camera = MapViewFacade.create(mapView).getCameraController();

        // Zoom to two points: the centre is midway between them.
        camera.zoomToFit(Arrays.asList(new GeoPoint(50, -2), new GeoPoint(52, 0)));
        assertEquals(51, mapView.getCenterPoint().get().getLatitude(), 1e-9);
        assertEquals(-1, mapView.getCenterPoint().get().getLongitude(), 1e-9);

        // Centre on a point at 2 m per pixel.
        camera.panZoomTo(new GeoPoint(51.5, -0.1), 2, false);
        assertEquals(51.5, mapView.getCenterPoint().get().getLatitude(), 1e-9);
        assertEquals(-0.1, mapView.getCenterPoint().get().getLongitude(), 1e-9);
        assertEquals(2, mapView.getMapResolution(), 1e-9);

        // Off the globe: tilt, rotation and scale are set outright.
        camera.zoomRotateTiltTo(1 / 25000d, 45, 30, 5, 5, false);
        assertEquals(30, mapView.getMapTilt(), 1e-9);
        assertEquals(45, mapView.getMapRotation(), 1e-9);
        assertEquals(1 / 25000d, mapView.getMapScale(), 1e-12);
        assertEquals(51.5, mapView.getCenterPoint().get().getLatitude(), 1e-9);

        // Pan 100 pixels up, then re-aim at the same point with rotation 20 and tilt 5.
        double north = 51.5 + Math.toDegrees(100 * mapView.getMapResolution() / 6371008.8);
        camera.panBy(0, -100, false);
        camera.tiltRotateTo(5, 20, false);
        assertEquals(north, mapView.getCenterPoint().get().getLatitude(), 1e-9);
        assertEquals(-0.1, mapView.getCenterPoint().get().getLongitude(), 1e-9);
        assertEquals(20, mapView.getMapRotation(), 1e-9);
        assertEquals(5, mapView.getMapTilt(), 1e-9);
    }
}
