package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.galdetix.android.imagecapture.j;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCaptureControllerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void capturesTheMapAroundAnFovMarkerForKmz() {
        Context context = RuntimeEnvironment.getApplication();
        FileSystemUtils.setRoot(folder.getRoot());
        MapView mapView = new MapView(context);
        // 10 metres a pixel: resolution = 0.0254 / (dpi * scale)
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        mapView.updateView(0, 0, 0.0254 / (dpi * 10.0), 0, 0, false);

        FovBoundsMarker fov = new FovBoundsMarker("cam-fov");
        fov.a(new GeoPointMetaData(new GeoPoint(0, 0)));
        // looking east, 60 degrees wide, 500 m with range lines every 250 m
        fov.a(90f, 60f, 500f, true, 250f);
        fov.a(Color.RED);
        fov.a(2.0);
        mapView.getRootGroup().a(fov);

        List<Object[]> results = new ArrayList<>();
        ImageCaptureController controller = new ImageCaptureController(MapViewFacade.create(mapView),
                new CapturePreferences(PreferenceManager.getDefaultSharedPreferences(context)),
                new TileCaptureFactory(), new FileUtil(), fov, null, Dispatchers.getUnconfined(),
                Collections.singletonList(fov));
        controller.capture(new GeoBounds(0.01, -0.01, -0.01, 0.01),
                (bitmap, region, format) -> results.add(new Object[] {bitmap, region, format}), ExportFormat.KMZ);

        assertEquals(1, results.size());
        Bitmap bitmap = (Bitmap) results.get(0)[0];
        assertTrue(results.get(0)[1] instanceof FovLabelOverlay);
        assertEquals(ExportFormat.KMZ, results.get(0)[2]);
        // 0.02 degrees on a 6371008.8 m sphere is 2223.9 m, 222 pixels at 10 m a pixel
        assertEquals(222, bitmap.getWidth());
        assertEquals(222, bitmap.getHeight());
        // KMZ keeps only the half disc of the outer ring (canvas angles -30 to 150 around the marker at 111, 111)
        assertEquals(0, Color.alpha(bitmap.getPixel(5, 5)));
        assertEquals(0xFF808080, bitmap.getPixel(116, 120));
        // the outer ring (500 m, 50 pixels east of the marker) is drawn solid in the range-line colour
        int ring = bitmap.getPixel(161, 111);
        assertTrue(Color.red(ring) > 200 && Color.green(ring) < 60 && Color.alpha(ring) == 255);
        // and in the capture's raster file too
        ring = new j(new File(FileSystemUtils.getItem("tmp"), "capture.raw"), 222, 222).b(222, 222).getPixel(161, 111);
        assertTrue(Color.red(ring) > 200 && Color.green(ring) < 60 && Color.alpha(ring) == 255);
        assertEquals("light", PreferenceManager.getDefaultSharedPreferences(context).getString("img_cap_theme", null));
    }
}
