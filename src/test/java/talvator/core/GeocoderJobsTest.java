package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.FileObserver;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import atak.core.su;
import com.galdetix.android.geocoder.GeocoderMapComponent;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The geocoder component, filled by the start's BngComponentFactory.injectGeocoder,
 * registers with the host's geocoder manager; GeoNames zips and an OSM GeoJSON file dropped into the
 * "geocoder" tool folder are imported, another file is left alone, and lookups through the manager
 * find the imported places; a too-short query gets a badge, and a name with two matches is answered
 * by the user's pick in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocoderJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String OSM = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
            + "\"id\":\"way/42\",\"properties\":{\"name\":\"Hyde Park\",\"name:de\":\"Hydepark\"},"
            + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[-0.18,51.50],[-0.15,51.50],[-0.15,51.51],"
            + "[-0.18,51.51],[-0.18,51.50]]]}},{\"type\":\"Feature\",\"id\":\"node/7\",\"properties\":{\"name\":\"Big Ben\"},"
            + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[-0.1246,51.5007]}},"
            // A feature without an id is skipped; the rest of the file is imported.
            + "{\"type\":\"Feature\",\"properties\":{\"name\":\"Nowhere\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[0,51]}}]}";

    @Test
    public void droppedDataIsImportedAndFoundThroughTheGeocoderManager() throws Exception {
        // The host's context is its activity: the address picker is posted to its UI thread.
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        FileSystemUtils.setRoot(tmp.getRoot());
        InputMethodSubtype french = new InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("fr-FR").build();
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setCurrentInputMethodSubtype(french);

        HostContext host = HostContext.create(context);
        PluginContext plugin = PluginContext.of(context);
        MapView mapView = new MapView(context);
        File folder = new FileUtil().getToolsFile("geocoder");
        folder.mkdirs();
        // Files already in the folder at start are picked up by the watcher's scan.
        File notes = drop(folder, "notes.txt", "London\n".getBytes(StandardCharsets.UTF_8));
        drop(folder, "GB.zip", zip("GB.txt", "2643743\tLondon\tLondon\tLondres\t51.50853\t-0.12574\tP\tPPLC\tGB\t\tENG"
                + "\tGLA\t\t\t8961989\t\t25\tEurope/London\t2024-01-01\n2650225\tEdinburgh\tEdinburgh\t\t55.95206\t-3.19648\tP"
                + "\tPPLA2\tGB\t\tSCT\tU8\t\t\t464990\t\t47\tEurope/London\t2024-01-01\n"
                + "2653941\tCambridge\tCambridge\t\t52.20000\t0.11667\tP\tPPLA2\tGB\t\tENG\tC3\t\t\t128515\t\t15\tEurope/London\t2024-01-01\n"
                + "2654027\tCamborne\tCamborne\t\t50.21306\t-5.29731\tP\tPPL\tGB\t\tENG\tC6\t\t\t20845\t\t95\tEurope/London\t2024-01-01\n",
                "readme.txt", "GeoNames\n"));
        GeocoderMapComponent component = new GeocoderMapComponent();
        BngComponentFactory.builder().setContextModule(host).setPluginContext(plugin)
                .setMapView(MapViewFacade.create(mapView)).build().injectGeocoder(component);
        DataFileWatcher watcher = component.fileObserver;
        component.onCreate(context, new Intent(), mapView);
        su manager = su.a(context);
        assertNull(manager.a()); // the host's own geocoder stays chosen until the preference says otherwise
        host.getDefaultSharedPreferences().edit().putBoolean("com.galdetix.android.geocoder.isDefault", true).commit();
        waitFor(() -> !new File(folder, "GB.zip").exists());
        drop(folder, "alternateNamesV2.zip", zip("alternateNamesV2.txt", "1\t2643743\tfr\tLondres\t1\t\t\t\t\t\n"
                + "2\t2643743\tpost\tEC1\t\t\t\t\t\t\n",
                // GeoNames ships its language codes in the same zip: rows without a place id are skipped.
                "iso-languagecodes.txt", "ISO 639-3\tISO 639-2\tISO 639-1\tLanguage Name\nfra\tfre\tfr\tFrench\n"));
        drop(folder, "parks.geojson", OSM.getBytes(StandardCharsets.UTF_8));
        // Robolectric's FileObserver reports no MOVED_TO, so the test delivers the events the system would.
        watcher.onEvent(FileObserver.MOVED_TO, "alternateNamesV2.zip");
        watcher.onEvent(FileObserver.MOVED_TO, "parks.geojson");
        waitFor(() -> !new File(folder, "alternateNamesV2.zip").exists() && !new File(folder, "parks.geojson").exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Successfully imported file parks.geojson"));
        assertTrue(notes.exists());
        // The copy's progress and each import's title notification are cleared when done.
        assertTrue(shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // Forward: names in the keyboard's language (French) first, then in any language.
        GeoBounds london = new GeoBounds(51.6, -0.3, 51.4, 0.1);
        assertAddress(manager.a().a("Londres", london), "Londres", "England", 51.508530, -0.125740);
        assertAddress(manager.a().a("London", london), "London", "England", 51.508530, -0.125740);
        assertEquals(0, manager.a().a("EC1", london).size()); // postcodes are not imported
        assertAddress(manager.a().a("Edinburgh", new GeoBounds(56.0, -3.3, 55.9, -3.1)), "Edinburgh", "Scotland", 55.95206, -3.19648);
        assertAddress(manager.a().a("Hydepark", london), "Hydepark", "London, England", 51.505, -0.165);
        // Reverse: inside the park its default name; near the city its French name.
        assertAddress(manager.a().a(new GeoPoint(51.505, -0.16)), "Hyde Park", "London, England", 51.505, -0.165);
        assertAddress(manager.a().a(new GeoPoint(51.52, -0.12)), "Londres", "England", 51.50853, -0.12574);
        // An OSM point has no area of its own: it takes that of the nearest place that has one.
        assertAddress(manager.a().a(new GeoPoint(51.5007, -0.1246)), "Big Ben", "London, England", 51.5007, -0.1246);
        assertAddress(manager.a().a("Big Ben", london), "Big Ben", "London, England", 51.5007, -0.1246);

        // Under three letters: the badge, and no answer.
        assertEquals(0, manager.a().a("Yo", london).size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter at least 3 characters", ShadowToast.getTextOfLatestToast());
        // Two matches: the caller waits while the user picks one in the dialog; the pick is the answer.
        FutureTask<List<Address>> camb = new FutureTask<>(() -> manager.a().a("Camb", london));
        new Thread(camb).start();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose a place", shadowOf(picker).getTitle().toString());
        assertEquals(2, shadowOf(picker).getItems().length);
        assertEquals("Camborne, England, GB", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        assertAddress(camb.get(5, TimeUnit.SECONDS), "Camborne", "England", 50.21306, -5.29731);

        component.onDestroy(context, mapView);
        assertNull(manager.a());
    }

    @Test
    public void reverseLookupAnswersWithTheNearestLineOrPoint() throws Exception {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        FileSystemUtils.setRoot(tmp.getRoot());
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setCurrentInputMethodSubtype(
                new InputMethodSubtype.InputMethodSubtypeBuilder().setLanguageTag("en-GB").build());
        HostContext host = HostContext.create(context);
        MapView mapView = new MapView(context);
        File folder = new FileUtil().getToolsFile("geocoder");
        folder.mkdirs();
        // A feature whose id is not in the "type/number" form is skipped; the rest of the file is imported.
        drop(folder, "streets.geojson", ("{\"type\":\"FeatureCollection\",\"features\":["
                + feature("w99", "Mall", "Point", "[-0.13,51.50]") + ","
                + feature("way/1", "Regent Street", "LineString", "[[-0.13997,51.509],[-0.13997,51.511]]") + ","
                + feature("way/2", "Oxford Street", "LineString", "[[-0.14008,51.509],[-0.14008,51.511]]") + ","
                + feature("node/3", "Angel", "Point", "[-0.10,51.5201]") + ","
                + feature("node/4", "Bus stops", "MultiPoint", "[[-0.10,51.523],[-0.10,51.53]]") + "]}")
                .getBytes(StandardCharsets.UTF_8));
        GeocoderMapComponent component = new GeocoderMapComponent();
        BngComponentFactory.builder().setContextModule(host).setPluginContext(PluginContext.of(context))
                .setMapView(MapViewFacade.create(mapView)).build().injectGeocoder(component);
        component.onCreate(context, new Intent(), mapView);
        host.getDefaultSharedPreferences().edit().putBoolean("com.galdetix.android.geocoder.isDefault", true).commit();
        waitFor(() -> !new File(folder, "streets.geojson").exists());
        su.a manager = su.a(context).a();

        // Both streets lie within 10 m; Regent Street is the nearer.
        assertEquals("Regent Street", manager.a(new GeoPoint(51.51, -0.14)).get(0).getAddressLine(0));
        // Angel is 11 m away, the nearest bus stop 333 m.
        assertEquals("Angel", manager.a(new GeoPoint(51.52, -0.10)).get(0).getAddressLine(0));
        // The host's own "Washington" query over empty bounds, with no such place: no answer.
        assertEquals(0, manager.a("Washington", new GeoBounds(0, 0, 0, 0)).size());
        component.onDestroy(context, mapView);
    }

    private static String feature(String id, String name, String type, String coordinates) {
        return "{\"type\":\"Feature\",\"id\":\"" + id + "\",\"properties\":{\"name\":\"" + name + "\"},"
                + "\"geometry\":{\"type\":\"" + type + "\",\"coordinates\":" + coordinates + "}}";
    }

    private static void assertAddress(List<Address> found, String line, String area, double lat, double lon) {
        assertEquals(1, found.size());
        Address address = found.get(0);
        assertEquals(line, address.getAddressLine(0));
        assertEquals(area, address.getAdminArea());
        assertEquals("GB", address.getCountryCode());
        assertEquals(lat, address.getLatitude(), 1e-5);
        assertEquals(lon, address.getLongitude(), 1e-5);
    }

    private File drop(File folder, String name, byte[] content) throws Exception {
        File staged = new File(tmp.newFolder(), name);
        Files.write(staged.toPath(), content);
        return Files.move(staged.toPath(), new File(folder, name).toPath()).toFile();
    }

    private byte[] zip(String... namesAndTexts) throws Exception {
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return Files.readAllBytes(file.toPath());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
