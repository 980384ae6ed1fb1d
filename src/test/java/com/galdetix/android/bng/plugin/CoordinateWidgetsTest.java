package com.galdetix.android.bng.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import atak.core.akm;

import com.atak.plugins.impl.AbstractPlugin;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.ar;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.TextWidget;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import talvator.core.MarkerColor;

/** The own-location, map-centre and selected-point widgets, driven through the start. */
@RunWith(RobolectricTestRunner.class)
public class CoordinateWidgetsTest {
    private static final String BEGIN_TOOL = "com.galdetix.android.maps.toolbar.BEGIN_TOOL";
    private static final String END_TOOL = "com.galdetix.android.maps.toolbar.END_TOOL";
    private static final String SELECT_TOOL = "com.galdetix.android.user.SELECTPOINTBUTTONTOOL";
    private static final String REPORT_LOCATION = "com.galdetix.cot.reporting.REPORT_LOCATION";
    // Ordnance Survey's worked example (ETRS89 52°39'28.8282"N 1°42'57.8663"E): E 651409.792, N 313177.448,
    // so square TG (500 km square T, 100 km square G), within a few metres of the Helmert datum shift.
    private static final GeoPoint OS_POINT = new GeoPoint(52.6580078, 1.7160740);
    private static final GeoPoint PARIS = new GeoPoint(48.8566, 2.3522); // outside Great Britain's grid
    private static final Pattern OS_GRID = Pattern.compile("BNG\\s+TG (\\d{5}) (\\d{5})");

    private final SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private RootLayoutWidget root;
    private AbstractPlugin plugin;

    /** The host's map view with its reference text widgets, then the start. */
    private MapView start() {
        plugin = StartExample.load();
        MapView mapView = MapView.getMapView();
        root = new RootLayoutWidget();
        mapView.a("rootLayoutWidget", root);
        hostWidget(6, "Self Coordinate Text");
        hostWidget(5, "MapFocusTextWidget");
        hostWidget(2, "Position Text");
        plugin.onStart();
        return mapView;
    }

    @After
    public void stop() {
        plugin.onStop();
    }

    private TextWidget hostWidget(int layout, String tag) {
        for (akm w : root.g(layout).k()) if (tag.equals(w.y())) return (TextWidget) w;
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

    private void send(Intent intent) {
        AtakBroadcast.a().a(intent);
    }

    @Test
    public void ownLocationWidgetFollowsSelfMarkerAndGps() {
        MapView mapView = start();
        ar self = mapView.getSelfMarker();
        self.setPoint(OS_POINT);
        TextWidget widget = pluginWidget(6, "TDAL Own Location Widget");
        assertOsPoint(widget.getText());
        assertArrayEquals(new int[]{MarkerColor.BLUE.getArgb(), MarkerColor.BLUE.getArgb()}, widget.getColors());

        send(new Intent(REPORT_LOCATION).putExtra("reason", "No GPS available"));
        assertTrue(widget.getText(), widget.getText().startsWith("BNG - NO GPS\nTG "));
        assertArrayEquals(new int[]{MarkerColor.RED.getArgb(), MarkerColor.BLUE.getArgb()}, widget.getColors());
        send(new Intent(REPORT_LOCATION).putExtra("reason", "GPS now available"));
        assertOsPoint(widget.getText());

        prefs.edit().putString("com.galdetix.android.bng.chooseCoordinateSystem", "DD").commit();
        assertEquals("DD\nN 52.65801°\nE 1.71607°", widget.getText());
        // RAMROD with word PLUMBAGEST (P=0 L=1 U=2 M=3 B=4 A=5 G=6 E=7 S=8 T=9): 52.65801 is AU.GASPL, 1.71607 is L.ELGPE.
        prefs.edit().putString("com.galdetix.android.bng.ramrodword", "PLUMBAGEST")
                .putString("com.galdetix.android.bng.chooseCoordinateSystem", "RamRod").commit();
        assertEquals("RamRod\nN AU.GASPL°\nE L.ELGPE°", widget.getText());
        prefs.edit().putString("com.galdetix.android.bng.chooseCoordinateSystem", "DMS").commit();
        self.setPoint(new GeoPoint(51.4, -0.1));
        assertEquals("DMS\nN 51° 24' 00.00''\nW 0° 06' 00.00''", widget.getText());

        prefs.edit().putString("com.galdetix.android.bng.chooseCoordinateSystem", "BNG").commit();
        self.setPoint(PARIS);
        assertEquals("BNG\nOUT OF AREA", widget.getText());
        assertArrayEquals(new int[]{MarkerColor.RED.getArgb(), MarkerColor.RED.getArgb()}, widget.getColors());
    }

    @Test
    public void centreWidgetFollowsMapAfterFirstPan() {
        prefs.edit().putBoolean("map_center_designator", true).commit();
        MapView mapView = start();
        TextWidget widget = pluginWidget(5, "TDAL Centre Designator Location Widget");
        assertEquals("BNG INITIALIZING - Move the map", widget.getText());

        mapView.updateView(OS_POINT.getLatitude(), OS_POINT.getLongitude(), 1 / 50000d, 0, 0, false);
        assertOsPoint(widget.getText());
    }

    @Test
    public void selectedPointWidgetShowsClickedItemUntilCleared() {
        MapView mapView = start();
        TextWidget reference = hostWidget(2, "Position Text");
        TextWidget widget = pluginWidget(2, "TDAL Arbitrary Location Widget");

        send(new Intent(BEGIN_TOOL).putExtra("tool", SELECT_TOOL));
        ar item = new ar("item-1");
        item.setPoint(OS_POINT);
        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(item).a());
        reference.a_(true);
        assertOsPoint(widget.getText());
        assertTrue(widget.B());

        mapView.getMapEventDispatcher().a(new ai.a("map_click").a());
        reference.a_(false);
        assertFalse(widget.B());

        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(item).a());
        reference.a_(true);
        reference.a_(false); // the host ends the tool: its own text goes, then END_TOOL is announced
        send(new Intent(END_TOOL).putExtra("tool", SELECT_TOOL));
        ar other = new ar("item-2");
        other.setPoint(PARIS);
        mapView.getMapEventDispatcher().a(new ai.a("item_click").a(other).a());
        assertFalse(widget.B());
        assertOsPoint(widget.getText());
    }
}
