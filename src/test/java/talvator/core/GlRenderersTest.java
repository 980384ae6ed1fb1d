package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.opengl.GLES20;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.opengl.GLMapView;
import com.galdetix.opengl.b;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlRenderersTest {
    @Before
    public void clearDraws() {
        b.draws.clear();
    }

    @Test
    public void pulsingCircleDrawsARingThatFadesIn() {
        PulsingCircleRenderer ring = new PulsingCircleRenderer(80f, 100f, Color.RED, Color.BLUE);
        ring.draw();

        b.Draw draw = b.draws.get(0);
        assertEquals(GLES20.GL_TRIANGLE_STRIP, draw.mode);
        // radius 100 gives 60 segments of 6 degrees; 61 records, each an outer (r 100) and an inner (r 80) point
        assertEquals(61 * 2 * 2, draw.vertices.length);
        assertEquals(100f, draw.vertices[0], 1e-4f);
        assertEquals(80f, draw.vertices[2], 1e-4f);
        assertEquals(99.4522f, draw.vertices[4], 1e-3f);
        assertEquals(10.4528f, draw.vertices[5], 1e-3f);
        assertEquals(2f, draw.lineWidth, 0f);
        // fading in from alpha 0 towards 0.6, so blending is on while drawing and off after
        assertTrue(draw.blend && draw.colour[3] < 0.6f);
        assertFalse(b.enabled.contains(GLES20.GL_BLEND));
    }

    @Test
    public void tileAcrossTheAntimeridianIsDrawnOnTheViewsSide() {
        TileRasterRenderer renderer = drawTileWestOfTheAntimeridian(1, -1);

        b.Draw draw = b.draws.get(1);
        assertEquals(GLES20.GL_TRIANGLE_FAN, draw.mode);
        assertEquals(renderer.getTexture().a(), draw.texture);
        // a 200 pixel tile goes into a 256 texture
        assertEquals(256, renderer.getTexture().b());
        // shifted a full turn east: upper left at 180.2, upper right at 180.8 degrees (Web Mercator, 1000 m a pixel)
        assertEquals(6378137 * Math.toRadians(180.2) / 1000, draw.vertices[0], 0.01);
        assertEquals(6378137 * Math.toRadians(180.8) / 1000, draw.vertices[2], 0.01);
    }

    // A tile wholly south of the equator, west of the antimeridian, moves east with the view too.
    @Test
    public void southernTileAcrossTheAntimeridianIsShiftedToo() {
        drawTileWestOfTheAntimeridian(-16, -18);

        assertEquals(6378137 * Math.toRadians(180.2) / 1000, b.draws.get(1).vertices[0], 0.01);
    }

    /** Draws a 200 pixel tile from -179.8 to -179.2 between the latitudes twice, the view centred east of the antimeridian. */
    private static TileRasterRenderer drawTileWestOfTheAntimeridian(double north, double south) {
        RgbaTile tile = new RgbaTile();
        tile.setSide(200);
        tile.setUpperLeft(new GeoPoint(north, -179.8));
        tile.setUpperRight(new GeoPoint(north, -179.2));
        tile.setLowerRight(new GeoPoint(south, -179.2));
        tile.setLowerLeft(new GeoPoint(south, -179.8));
        GLMapView view = new GLMapView();
        view.setScene(south - 1, 179, north + 1, -179, 1000);
        view.currentPass.drawLng = 179.5;
        view.currentPass.westBound = 179;
        view.currentPass.eastBound = -179;
        view.currentPass.crossesIDL = true;

        TileRasterRenderer renderer = new TileRasterRenderer();
        renderer.loadTile(tile);
        // a new tile is uploaded on its first frame and unwrapped from the next
        renderer.draw(view);
        renderer.draw(view);
        return renderer;
    }
}
