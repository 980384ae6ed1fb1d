package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import atak.core.akm;
import atak.core.su;

import com.galdetix.android.bng.listeners.BritishNationalGridMapEventListener;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;
import com.galdetix.android.bng.widgets.ArbitraryLocationWidgetController;
import com.galdetix.android.bng.widgets.CentreDesignatorWidgetController;
import com.galdetix.android.bng.widgets.OwnLocationWidgetController;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.ar;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.TextWidget;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** P2, P3, P4: the own-location, map-centre and selected-point widgets, built as the start joins them. */
@RunWith(RobolectricTestRunner.class)
public class CoordinateWidgetsTest {
    private static final String BEGIN_TOOL = "com.galdetix.android.maps.toolbar.BEGIN_TOOL";
    private static final String END_TOOL = "com.galdetix.android.maps.toolbar.END_TOOL";
    private static final String SELECT_TOOL = "com.galdetix.android.user.SELECTPOINTBUTTONTOOL";
    // Ordnance Survey's worked example (ETRS89 52°39'28.8282"N 1°42'57.8663"E): E 651409.792, N 313177.448,
    // so square TG (500 km square T, 100 km square G), within a few metres of the Helmert datum shift.
    private static final GeoPoint OS_POINT = new GeoPoint(52.6580078, 1.7160740);
    private static final Pattern OS_GRID = Pattern.compile("BNG\\s+TG (\\d{5}) (\\d{5})");

    private Context context;
    private MapView mapView;
    private RootLayoutWidget root;
    private BngSettings settings;
    private DestroyableRegister register;
    private final Logger2 logger = new AtakLogger();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        mapView = new MapView(context);
        root = new RootLayoutWidget();
        mapView.a("rootLayoutWidget", root);
        MessageSink sink = new MessageDisplay(PluginContext.of(context), HostContext.of(context), null);
        File dir = new File(context.getFilesDir(), "tools/bng");
        register = new DestroyableRegister();
        CoordinateSystemRepository repository = new CoordinateSystemRepository(new CrsXmlParser(new CoordinateCalculatorFactory(
                new ProjectionProvider(), new ProjectionChecker()), sink, logger), PluginContext.of(context), register, logger, sink, new FileObserverFactory(dir), dir);
        settings = new BngSettings(HostContext.of(context), repository, "BNG");
    }

    /** The host's reference widget the plug-in's widget stands beside; returns the plug-in's widget once created. */
    private TextWidget hostWidget(int layout, String tag) {
        TextWidget reference = new TextWidget();
        reference.e(tag);
        reference.f(1000f);
        root.g(layout).a(reference);
        return reference;
    }

    private TextWidget pluginWidget(int layout, String name) {
        for (akm w : root.g(layout).k()) if (name.equals(w.y())) return (TextWidget) w;
        return null;
    }

    private void assertOsPoint(String text) {
        Matcher grid = OS_GRID.matcher(text);
        assertTrue(text, grid.matches());
        assertEquals(51409.8, Double.parseDouble(grid.group(1)), 6);
        assertEquals(13177.4, Double.parseDouble(grid.group(2)), 6);
    }

    private NativeCoordinateDisplay display() {
        return new NativeCoordinateDisplay(new Preferences());
    }

    private ReverseGeocoder geocoder() {
        return new ReverseGeocoder(su.a(context), new ExecutorFactory2());
    }

    private RamRodCoordinateFormatter ramRod() {
        return new RamRodCoordinateFormatter(settings, display());
    }

    @Test
    public void ownLocationWidgetFollowsSelfMarkerAndGps() {
        BngViewModel model = new BngViewModel(settings, register, display(), geocoder(), new GarsConverter(logger), ramRod());
        hostWidget(6, "Self Coordinate Text");
        new OwnLocationWidgetController(MapViewFacade.create(mapView), model, settings, logger).onCreate(context, new Intent(), mapView);
        ar self = mapView.getSelfMarker();
        new MapItemLocationListener(self, model, logger).register();
        GpsStatusChangedListener gps = new GpsStatusChangedListener(model);

        self.setPoint(OS_POINT);
        TextWidget widget = pluginWidget(6, "TDAL Own Location Widget");
        assertOsPoint(widget.getText());
        assertArrayEquals(new int[]{MarkerColor.BLUE.getArgb(), MarkerColor.BLUE.getArgb()}, widget.getColors());

        gps.onReceive(context, new Intent("com.galdetix.cot.reporting.REPORT_LOCATION").putExtra("reason", "No GPS available"));
        assertTrue(widget.getText(), widget.getText().startsWith("BNG - NO GPS\nTG "));
        assertArrayEquals(new int[]{MarkerColor.RED.getArgb(), MarkerColor.BLUE.getArgb()}, widget.getColors());
        gps.onReceive(context, new Intent("com.galdetix.cot.reporting.REPORT_LOCATION").putExtra("reason", "GPS now available"));
        assertOsPoint(widget.getText());

        settings.setCoordSystem("DD");
        assertEquals("DD\nN 52.65801°\nE 1.71607°", widget.getText());

        settings.setCoordSystem("BNG");
        self.setPoint(new GeoPoint(48.8566, 2.3522)); // Paris, outside Great Britain's grid
        assertEquals("BNG\nOUT OF AREA", widget.getText());
        assertArrayEquals(new int[]{MarkerColor.RED.getArgb(), MarkerColor.RED.getArgb()}, widget.getColors());
    }

    @Test
    public void centreWidgetFollowsMapAfterFirstPan() {
        HostContext.of(context).getDefaultSharedPreferences().edit().putBoolean("map_center_designator", true).apply();
        CentreDesignatorProvider model = new CentreDesignatorProvider(settings, register, display(), geocoder(), new GarsConverter(logger), ramRod());
        new MapViewPanHandler(model, register, MapViewFacade.create(mapView), logger);
        hostWidget(5, "MapFocusTextWidget");
        new CentreDesignatorWidgetController(model, logger).onCreate(context, new Intent(), mapView);
        TextWidget widget = pluginWidget(5, "TDAL Centre Designator Location Widget");
        assertEquals("BNG INITIALIZING - Move the map", widget.getText());

        mapView.updateView(OS_POINT.getLatitude(), OS_POINT.getLongitude(), 1 / 50000d, 0, 0, false);
        assertOsPoint(widget.getText());
    }

    @Test
    public void selectedPointWidgetShowsClickedItemUntilCleared() {
        LoadingSession model = new LoadingSession(settings, register, display(), geocoder(), new GarsConverter(logger), ramRod());
        BritishNationalGridMapEventListener events = new BritishNationalGridMapEventListener(new PointChangeHandler(model, register),
                model, register, MapViewFacade.create(mapView), logger, new TargetBubbleListener(model));
        mapView.getMapEventDispatcher().c("item_click", events);
        mapView.getMapEventDispatcher().c("map_click", events);
        ToolActionBroadcastReceiver tools = new ToolActionBroadcastReceiver(model);
        TextWidget reference = hostWidget(2, "Position Text");
        new ArbitraryLocationWidgetController(model, logger).onCreate(context, new Intent(), mapView);
        TextWidget widget = pluginWidget(2, "TDAL Arbitrary Location Widget");

        tools.onReceive(context, new Intent(BEGIN_TOOL).putExtra("tool", SELECT_TOOL));
        ar item = new ar("item-1");
        item.setPoint(OS_POINT);
        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(item).a());
        reference.a_(true);
        assertOsPoint(widget.getText());
        assertTrue(widget.B());

        mapView.getMapEventDispatcher().a(new ai.a("map_click").a());
        reference.a_(false);
        assertFalse(model.hasValidLocation());
        assertFalse(widget.B());

        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(item).a());
        reference.a_(true);
        reference.a_(false); // the host ends the tool: its own text goes, then END_TOOL is announced
        tools.onReceive(context, new Intent(END_TOOL).putExtra("tool", SELECT_TOOL));
        ar other = new ar("item-2");
        other.setPoint(new GeoPoint(48.8566, 2.3522));
        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(other).a());
        assertFalse(widget.B());
        assertOsPoint(widget.getText());
    }
}
