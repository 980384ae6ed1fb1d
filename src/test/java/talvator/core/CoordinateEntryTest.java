package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import atak.core.eg;

import com.galdetix.android.bng.plugin.ResourceIds;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in's tabs in the host's coordinate dialog. */
@RunWith(RobolectricTestRunner.class)
public class CoordinateEntryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> messages = new ArrayList<>();
    private Context context;
    private BngSettings settings;
    private BngCoordinateInputView inputView;
    private eg dialog;
    private MessageSink sink;
    private FileObserverFactory observer;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        PluginContext plugin = PluginContext.of(context);
        HostContext host = HostContext.create(context);
        Logger2 logger = new AtakLogger();
        sink = new MessageSink() {
            public void showMessage(String message, int duration) { messages.add(message); }
            public void setBadge(int resId, int duration) { messages.add(context.getString(resId)); }
        };
        DestroyableRegister register = new DestroyableRegister();
        File dir = tmp.getRoot();
        CoordinateSystemRepository systems = new CoordinateSystemRepository(
                new CrsXmlParser(new CoordinateCalculatorFactory(new ProjectionProvider(), new ProjectionChecker()), sink, logger),
                plugin, register, logger, sink, observer = new FileObserverFactory(dir), dir);
        settings = new BngSettings(host, systems, "BNG");
        inputView = new BngCoordinateInputView(plugin, sink, settings, new GarsConverter(logger), register);
        RamRodGotoTool ramRod = new RamRodGotoTool(plugin,
                new RamRodCoordinateFormatter(settings, new NativeCoordinateDisplay(new Preferences())));
        new BeaconPluginController(host, settings, inputView, sink, ramRod, logger).updateOverlay();
        dialog = eg.a(context);
    }

    @After
    public void closeDialog() {
        dialog.a().clear();
        // Until collected, the tab's preference listener would hear a later test's settings and add
        // its tab to that test's dialog.
        settings.removeAllListeners();
    }

    private GeoPointMetaData enter(String square, String easting, String northing) {
        dialog.show(null, (text, point, uid) -> { });
        View view = inputView.getView();
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngGridRef)).setText(square);
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngEasting)).setText(easting);
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngNorthing)).setText(northing);
        return dialog.confirm("tdal-tab-id");
    }

    @Test
    public void typedGridReferenceGivesThePoint() {
        // TQ 30000 80000 is E 530000 N 180000 on OSGB36; by the OS inverse Transverse Mercator and
        // Helmert transform: 51.503991 N, 0.128354 W (WGS84).
        GeoPointMetaData point = enter("TQ", "30000", "80000");
        assertEquals(51.503991, point.get().getLatitude(), 1e-4);
        assertEquals(-0.128354, point.get().getLongitude(), 1e-4);

        // The dialog opened on that point fills the tab with the same reference.
        dialog.show(point, (text, p, uid) -> { });
        View view = inputView.getView();
        assertEquals("TQ", ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngGridRef)).getText().toString());
        long easting = Long.parseLong(((EditText) view.findViewById(ResourceIds.IdResourceIds.bngEasting)).getText().toString());
        assertTrue(Math.abs(easting - 30000) <= 2);
        assertNotNull(((ImageView) view.findViewById(ResourceIds.IdResourceIds.bngSwap)).getDrawable()); // the swap control shows
    }

    @Test
    public void outOfAreaOrMalformedReferenceGivesTheViewsErrorNotAPoint() {
        // SV 00000 00000 is the false origin, 49.766 N: south of the grid's 49.8 N bound.
        assertNull(enter("SV", "00000", "00000"));
        assertEquals(View.VISIBLE, inputView.getView().findViewById(ResourceIds.IdResourceIds.warning).getVisibility());
        assertTrue(messages.contains("Location is out of the current coordinate system area"));

        assertNull(enter("T1", "30000", "80000"));
        assertTrue(messages.contains("Cannot calculate lat/lon for current coordinate system and location"));
    }

    @Test
    public void aGroupOfGridsGetsARegionSpinner() throws Exception {
        observer.stopWatching(); // the test hands the change on itself, not from the watcher's thread at the same time
        Files.write(new File(tmp.getRoot(), "coordinate_systems.xml").toPath(), ("<coordinateReferenceSystems><group>"
                + "<name>Isles</name><title>British and Irish grids</title><groupReferenceSystems>"
                + "<crs><name>BNG</name><epsg>27700</epsg><isGridRefUsed>true</isGridRefUsed><bounds><minLatitude>49.8</minLatitude>"
                + "<maxLatitude>60.9</maxLatitude><minLongitude>-8.7</minLongitude><maxLongitude>1.8</maxLongitude></bounds></crs>"
                + "<crs><name>Irish Grid</name><epsg>29903</epsg><bounds><minLatitude>51.3</minLatitude>"
                + "<maxLatitude>55.5</maxLatitude><minLongitude>-10.6</minLongitude><maxLongitude>-5.4</maxLongitude></bounds></crs>"
                + "</groupReferenceSystems></group></coordinateReferenceSystems>").getBytes(StandardCharsets.UTF_8));
        settings.onEvent(FileChangeType.MODIFIED);
        settings.setCoordSystem("Isles");
        dialog.show(null, (text, point, uid) -> { });

        View tab = dialog.a().get(0).f();
        tab.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tab.layout(0, 0, 800, tab.getMeasuredHeight());
        Spinner spinner = tab.findViewById(ResourceIds.IdResourceIds.bngCoordSystemSpinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("BNG", ((TextView) spinner.getSelectedView()).getText().toString());
        assertEquals("Irish Grid", ((TextView) spinner.getAdapter().getDropDownView(1, null, spinner)).getText().toString());
    }

    @Test
    public void aGroupLeavesOutAGridItCannotUseAndTheOtherStillWorks() throws Exception {
        observer.stopWatching();
        // EPSG:4277 is OSGB36 in degrees, not a grid in metres, so it is refused.
        Files.write(new File(tmp.getRoot(), "coordinate_systems.xml").toPath(), ("<coordinateReferenceSystems><group>"
                + "<name>Isles</name><groupReferenceSystems>"
                + "<crs><name>OSGB36</name><epsg>4277</epsg><bounds><minLatitude>49.8</minLatitude>"
                + "<maxLatitude>60.9</maxLatitude><minLongitude>-8.7</minLongitude><maxLongitude>1.8</maxLongitude></bounds></crs>"
                + "<crs><name>BNG</name><epsg>27700</epsg><isGridRefUsed>true</isGridRefUsed><bounds><minLatitude>49.8</minLatitude>"
                + "<maxLatitude>60.9</maxLatitude><minLongitude>-8.7</minLongitude><maxLongitude>1.8</maxLongitude></bounds></crs>"
                + "</groupReferenceSystems></group></coordinateReferenceSystems>").getBytes(StandardCharsets.UTF_8));
        settings.onEvent(FileChangeType.MODIFIED);
        settings.setCoordSystem("Isles");

        GeoPointMetaData point = enter("TQ", "30000", "80000");
        assertEquals(51.503991, point.get().getLatitude(), 1e-4);
    }

    @Test
    public void withTheRamWordSetTheRamrodTabDecodes() {
        // Word PLUMBAGEST: P=0 L=1 U=2 M=3 B=4 A=5 G=6 E=7 S=8 T=9.
        settings.setRamrodWord("PLUMBAGEST");
        settings.setCoordSystem("RamRod");
        dialog.show(null, (text, point, uid) -> { });
        View tab = dialog.a().get(0).f();
        ((EditText) tab.findViewById(com.galdetix.android.bng.plugin.R.id.ramrodLatitude)).setText("AL.A");
        ((EditText) tab.findViewById(com.galdetix.android.bng.plugin.R.id.ramrodLongitude)).setText("-P.LUA");

        GeoPointMetaData point = dialog.confirm("ramrod-tab-id");
        assertEquals(51.5, point.get().getLatitude(), 1e-9);
        assertEquals(-0.125, point.get().getLongitude(), 1e-9);
        assertNull(dialog.confirm("tdal-tab-id"));
    }

    @Test
    public void aSwapOfTooShortCombinedTextKeepsItAndSaysSo() {
        dialog.show(null, (text, point, uid) -> { });
        View view = inputView.getView();
        View swap = view.findViewById(ResourceIds.IdResourceIds.bngSwap);
        swap.performClick();
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngCombined)).setText("T");
        swap.performClick();
        assertEquals(View.VISIBLE, view.findViewById(ResourceIds.IdResourceIds.bngCombined).getVisibility());
        assertTrue(messages.contains("Incorrect number of digits"));
    }

    @Test
    public void aSwapOfUnreadableCombinedDigitsLeavesTheSeparateFieldsHidden() {
        dialog.show(null, (text, point, uid) -> { });
        View view = inputView.getView();
        View swap = view.findViewById(ResourceIds.IdResourceIds.bngSwap);
        swap.performClick();
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngCombined)).setText("TQ3000O80000"); // letter O for a zero
        swap.performClick();
        assertEquals(View.GONE, view.findViewById(ResourceIds.IdResourceIds.bngEasting).getVisibility());
    }

    @Test
    public void anIncompleteGarsCellGivesTheViewsMessageNotAPoint() {
        settings.removeAllListeners();
        settings.setCoordSystem("GARS");
        BngCoordinateInputView gars = new BngCoordinateInputView(PluginContext.of(context), sink, settings,
                new GarsConverter(new AtakLogger()), new DestroyableRegister());
        dialog.a().clear();
        dialog.a(new CustomCoordinateTab(gars, sink));
        dialog.show(null, (text, point, uid) -> { });
        ((EditText) gars.getView().findViewById(ResourceIds.IdResourceIds.garsLonBand)).setText("36");
        assertNull(dialog.confirm("tdal-tab-id"));
        assertTrue(messages.contains("Cannot calculate lat/lon for current coordinate system and location"));
    }

    @Test
    public void hostFormatsGetNoPluginTab() {
        // MGRS has no transform of its own: the dialog opens on a point with the host's tabs only.
        settings.setCoordSystem("MGRS");
        dialog.show(new GeoPointMetaData(new com.galdetix.coremap.maps.coords.GeoPoint(51.5, -0.12)), (text, point, uid) -> { });
        assertTrue(dialog.a().isEmpty());
    }

    @Test
    public void markerEditorMovesTheMarkerToTheTypedPoint() {
        com.galdetix.android.maps.MapView map = new com.galdetix.android.maps.MapView(context);
        com.galdetix.android.maps.ar marker = new com.galdetix.android.maps.ar("m1");
        marker.setPoint(new com.galdetix.coremap.maps.coords.GeoPoint(50, -3));
        List<String> saved = new ArrayList<>();
        map.getMapEventDispatcher().c("item_persist", e -> saved.add(e.b().getUID()));
        List<String> told = new ArrayList<>();
        new CoordinatePickerDialog(MapViewFacade.create(map)).showMarkerEditor(marker, (point, text) -> told.add(text));

        View view = inputView.getView();
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngGridRef)).setText("TQ");
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngEasting)).setText("30000");
        ((EditText) view.findViewById(ResourceIds.IdResourceIds.bngNorthing)).setText("80000");
        dialog.confirm("tdal-tab-id");

        // Moved, saved and centred on 51.503991 N 0.128354 W; the caller gets it in MGRS (zone 30U).
        assertEquals(51.503991, marker.getPoint().getLatitude(), 1e-4);
        assertEquals(Arrays.asList("m1"), saved);
        assertEquals(-0.128354, map.getCenterPoint().get().getLongitude(), 1e-4);
        assertTrue(told.get(0), told.get(0).startsWith("30U"));
    }
}
