package com.galdetix.android.bng.overlays.gars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;

import com.galdetix.android.bng.overlays.gars.graphics.GLGarsCellOverlay;
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.overlay.i;
import com.galdetix.android.overlay.k;
import com.galdetix.map.MapRenderer;
import com.galdetix.map.layer.opengl.GLLayer2;
import com.galdetix.map.layer.opengl.GLLayerFactory;
import com.galdetix.map.opengl.GLMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import talvator.core.AtakLogger;
import talvator.core.BngSettings;
import talvator.core.CoordinateSystemRepository;
import talvator.core.CrsXmlParser;
import talvator.core.DestroyableRegister;
import talvator.core.HostContext;
import talvator.core.MapViewFacade;
import talvator.core.PluginContext;

@RunWith(RobolectricTestRunner.class)
public class GarsGridTest {

    private static List<String> texts(GLMapView view) {
        List<String> t = new ArrayList<>();
        for (GLMapView.Label l : view.labels) t.add(l.text);
        return t;
    }

    private static List<Integer> redraw(GLLayer2 gl, GLMapView view) {
        view.lines.clear();
        view.labels.clear();
        gl.draw(view, 3);
        List<Integer> c = new ArrayList<>();
        for (GLMapView.Line l : view.lines) c.add(l.colour);
        return c;
    }

    /**
     * 51.0-51.1N, 1.0-0.9W: band 359 (179 degrees east of 180W in 30' steps, +1), row 283 from 90S,
     * letters M (11th of 24, I and O skipped) and U (18th); quadrant 3 (south-west) of the 30' cell;
     * keypads 7 8 (bottom row) and 4 5 (middle row), each 5' square.
     */
    @Test
    public void keypadCellsAndLabelsOfASmallArea() {
        GLMapView view = new GLMapView();
        view.setScene(51.0, -1.0, 51.1, -0.9, 20);
        new GLGarsCellOverlay(0xFF00FF00, 1, GarsLevel.KEYPAD, 0, 35, 0, 35, new AtakLogger()).draw(view, 3);

        assertEquals(List.of("359MU37", "359MU38", "359MU34", "359MU35"), texts(view));
        assertEquals(4, view.lines.size());
        GLMapView.Line first = view.lines.get(0);
        assertEquals(0xFF00FF00, first.colour);
        double[] corners = new double[8];
        for (int i = 0; i < 4; i++) {
            corners[2 * i] = first.points[i].getLatitude();
            corners[2 * i + 1] = first.points[i].getLongitude();
        }
        double k = 5.0 / 60;
        assertArrayEquals(new double[] {51, -1, 51, -1 + k, 51 + k, -1 + k, 51 + k, -1}, corners, 1e-9);
    }

    /**
     * The overlay manager's "GARS Grid Lines" entry shows and hides the layer and stores
     * garsShowByDefault. Shown, its renderer draws the area above at resolution 35, where lines of
     * all three levels and the keypad and quadrant labels show: the four keypads, quadrant 359MU3
     * (south-west of 359MU), then cell 359MU, each in its preference colour. A changed cell colour is
     * used on the next frame, and with singleColour every level takes the cell colour.
     */
    @Test
    public void overlayManagerToggleShowsTheGridInThePreferenceColours() {
        Context ctx = RuntimeEnvironment.getApplication();
        HostContext host = HostContext.create(ctx);
        String single = "com.galdetix.android.bng.overlays.gars.singleColour";
        host.getDefaultSharedPreferences().edit().putBoolean(single, false).commit();
        AtakLogger logger = new AtakLogger();
        DestroyableRegister register = new DestroyableRegister();
        PluginContext noAssets = PluginContext.of(new ContextWrapper(ctx) {
            @Override public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
        });
        BngSettings prefs = new BngSettings(host, new CoordinateSystemRepository(new CrsXmlParser(null, null, logger),
                noAssets, register, logger, null, null, ctx.getCacheDir()), "BNG");
        prefs.setCellColour(Color.RED);
        prefs.setQuadrantColour(Color.GREEN);
        prefs.setNumpadColour(Color.BLUE);
        MapView mapView = new MapView(ctx);
        MapViewFacade facade = MapViewFacade.create(mapView);
        GarsGridOverlay layer = new GarsGridOverlay(prefs, logger, facade);
        new GarsGridManager(facade, layer, logger, prefs, register);

        i entry = k.getInstance().a(GarsGridManager.GARS_OVERLAY_NAME);
        entry.toggle();
        assertEquals(List.of(layer), mapView.c(MapView.a.e));
        assertTrue(prefs.isShowByDefault());

        GLMapView view = new GLMapView();
        view.setScene(51.0, -1.0, 51.1, -0.9, 35);
        GLLayer2 gl = GLLayerFactory.create(new MapRenderer() { }, layer);
        assertEquals(List.of(Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE, Color.GREEN, Color.RED), redraw(gl, view));
        assertEquals(List.of("359MU37", "359MU38", "359MU34", "359MU35", "359MU3"), texts(view));

        prefs.setCellColour(Color.MAGENTA);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.MAGENTA, (int) redraw(gl, view).get(5));
        host.getDefaultSharedPreferences().edit().putBoolean(single, true).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Color.MAGENTA, Color.MAGENTA, Color.MAGENTA, Color.MAGENTA, Color.MAGENTA, Color.MAGENTA), redraw(gl, view));

        entry.toggle();
        assertTrue(mapView.c(MapView.a.e).isEmpty());
        assertFalse(prefs.isShowByDefault());
    }
}
