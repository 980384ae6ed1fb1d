// Stand-in for the host's tiled canvas (com.galdetix.android.imagecapture.j): a canvas over a raster file (GDAL) worked in
// tiles of d x e pixels, f bytes a pixel; g tells whether the file is there, h whether it was drawn to.
package com.galdetix.android.imagecapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.gdal.gdal.Dataset;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class j extends Canvas {
    public interface a {
        void a(int progress, int total);
    }

    protected final File a;
    protected final int b, c;
    protected final int d = 256, e = 256, f = 4;
    protected boolean g, h;

    public j(File file, int width, int height) {
        a = file;
        b = width;
        c = height;
        g = file != null && file.isFile();
    }

    @Override
    public int getWidth() {
        return b;
    }

    @Override
    public int getHeight() {
        return c;
    }

    /** Number of tiles. */
    public int e() {
        return ((b + d - 1) / d) * ((c + e - 1) / e);
    }

    public boolean a(c callback) {
        return a(callback, null);
    }

    public boolean a(c callback, a listener) {
        return false;
    }

    /** RGBA pixels to a bitmap. */
    public static Bitmap a(ByteBuffer buffer, int width, int height, int pixelSize) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.position(0);
        buffer.limit(width * height * pixelSize);
        bitmap.copyPixelsFromBuffer(buffer);
        buffer.clear();
        return bitmap;
    }

    /** A bitmap's RGBA pixels into the buffer, rewound after when asked. */
    public static void a(Bitmap bitmap, ByteBuffer buffer, boolean rewind) {
        buffer.clear();
        bitmap.copyPixelsToBuffer(buffer);
        if (rewind) buffer.clear();
    }

    /** The whole raster as a bitmap of the given size. */
    public Bitmap b(int width, int height) {
        try {
            Dataset dataset = new Dataset(a);
            int w = dataset.getRasterXSize(), h = dataset.getRasterYSize();
            ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4);
            dataset.ReadRaster_Direct(0, 0, w, h, w, h, 1, buffer, null, 4, w * 4, 1);
            dataset.delete();
            Bitmap full = a(buffer, w, h, 4);
            return w == width && h == height ? full : Bitmap.createScaledBitmap(full, width, height, true);
        } catch (IOException e) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }
}
