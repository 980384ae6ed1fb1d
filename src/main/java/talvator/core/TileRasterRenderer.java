/*
 * Renders one RGBA tile as a texture placed by four corner points. loadTile copies the tile's
 * pixels and corners under the object lock and marks the state dirty. draw, also synchronized,
 * shifts the corners a full turn when the view crosses the dateline, uploads and rebuilds the
 * reader when dirty, then draws through tileReader. release drops the GL objects and the buffer.
 */
package talvator.core;

import atak.core.df;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.lang.Unsafe;
import com.galdetix.map.layer.raster.k;
import com.galdetix.map.opengl.GLMapView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class TileRasterRenderer implements com.galdetix.map.opengl.g {

    /**
     * EPSG code for WGS84 latitude and longitude.
     */
    private static final int WGS84_SRID = 4326;

    private static final double originLng = 0d;
    private static final double originLat = 0d;

    private int width, height;
    private ByteBuffer buffer;
    private com.galdetix.opengl.f texture;
    private com.galdetix.map.layer.raster.tilereader.opengl.d tileReader;
    private boolean dirty;

    private final DoubleBufferedPoints crossingPoints = new DoubleBufferedPoints();

    private float getHalfPixelU() {
        return 0.5f / texture.b();
    }

    private float getHalfPixelV() {
        return 0.5f / texture.c();
    }

    private float getMaxU() {
        return (width - 0.5f) / texture.b();
    }

    private float getMaxV() {
        return (height - 0.5f) / texture.c();
    }

    private com.galdetix.map.layer.raster.i createRasterInfo() {
        // Corners go in index order 0–3, which loadTile fills as upper-left, upper-right,
        // lower-right, lower-left.
        return new k(WGS84_SRID, width, height, //
                crossingPoints.getPoint(0), //
                crossingPoints.getPoint(1), //
                crossingPoints.getPoint(2), //
                crossingPoints.getPoint(3));
    }

    private void ensureTexture() {
        // Allocate the texture if it doesn't exist yet or is too small for the
        // image we're uploading to render.
        if (texture == null || //
                (texture.b() < width ||
                        texture.c() < height)) {

            if (texture != null)
                texture.i();
            // RGBA with unsigned bytes, matching the RGBA bytes that loadTile copies into the
            // buffer.
            texture = new com.galdetix.opengl.f(width, height,
                    android.opengl.GLES30.GL_RGBA,
                    android.opengl.GLES30.GL_UNSIGNED_BYTE);
        }
    }

    private void updateTileReader() {
        // The first call constructs the reader; later calls pass the same values to the existing
        // one.
        if (tileReader == null)
            tileReader = new com.galdetix.map.layer.raster.tilereader.opengl.d(
                    originLng, originLat, width, height, //
                    getHalfPixelU(), getHalfPixelV(), getMaxU(), getMaxV(), //
                    createRasterInfo());
        else
            tileReader.a(
                    originLng, originLat, width, height, //
                    getHalfPixelU(), getHalfPixelV(), getMaxU(), getMaxV(), //
                    createRasterInfo());
    }

    private void unwrapDateline(GLMapView glm) {
        // A negative draw longitude counts as the western side, and zero or more as eastern.
        boolean drawingWest = (glm.currentPass.drawLng < 0);
        double delta = 0;

        // look for a corner of the tile that tells us the tile has to be
        // shifted a full turn to be drawn on this side of the dateline
        for (int i = 0; i < 4; i++) {
            GeoPoint p = crossingPoints.getPoint(i);
            boolean western = (p.getLongitude() < 0d);
            // view is east, corner is in the western hemisphere and
            // west of the east boundary
            if (western && !drawingWest && p.getLongitude() < glm.currentPass.eastBound) {
                delta = 360d;
                break;
                // view is west, corner is in the eastern hemisphere and
                // east of the west boundary
            } else if (!western && drawingWest && p.getLongitude() > glm.currentPass.westBound) {
                delta = -360d;
                break;
            }
        }

        // Setting dirty sends the shifted corners through uploadAndRender on this same draw.
        if (delta != 0d) {
            for (int i = 0; i < 4; i++) {
                GeoPoint p = crossingPoints.getPoint(i);
                p.set(p.getLatitude(), p.getLongitude() + delta);
            }
            crossingPoints.swap();
            dirty = true;
        }
    }

    private void uploadAndRender() {
        ensureTexture();
        texture.a(buffer, 0, 0, width, height);
        crossingPoints.swap();
        updateTileReader();
        dirty = false;
    }

    public synchronized void draw(GLMapView glm) {
        if (!df.a().g.equals(df.a)) {
            if (glm.currentPass.crossesIDL)
                unwrapDateline(glm);
            // With nothing pending and no texture, nothing is drawn. This is the case after
            // release, which clears dirty and nulls the texture.
            if (dirty)
                uploadAndRender();
            else if (texture == null)
                return;

            tileReader.a(glm, texture.a(), 1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    com.galdetix.opengl.f getTexture() {
        return texture;
    }

    synchronized void loadTile(RgbaTile tile) {
        // The buffer is reused when it is large enough and replaced only when a larger tile
        // arrives.
        if (buffer == null || buffer.capacity() < tile.getRgbaLength()) {
            buffer = Unsafe.a(tile.getRgbaLength());
            buffer.order(ByteOrder.nativeOrder());
        }
        buffer.put(tile.getRgbaData(), 0, tile.getRgbaLength());

        // Resets the position to zero after the put, so the upload reads from the first pixel.
        buffer.clear();

        width = tile.getSide();
        height = tile.getWidth();

        // Corner order here fixes the order used by createRasterInfo.
        crossingPoints.setPoint(0, tile.getUpperLeft());
        crossingPoints.setPoint(1, tile.getUpperRight());
        crossingPoints.setPoint(2, tile.getLowerRight());
        crossingPoints.setPoint(3, tile.getLowerLeft());

        // The next draw uploads these pixels and corners.
        dirty = true;
    }

    /**
     * After release, draw returns early until loadTile supplies new data.
     */
    public void release() {
        if (texture != null) {
            texture.i();
            texture = null;
        }

        if (tileReader != null) {
            tileReader.release();
            tileReader = null;
        }

        buffer = null;
        dirty = false;
    }
}
