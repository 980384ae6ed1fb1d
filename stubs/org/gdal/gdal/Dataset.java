// Stand-in for GDAL's raster dataset (org.gdal.gdal.Dataset; the served bindings need GDAL's native library): a file of
// width and height (two ints) then 4-byte RGBA pixels, read and written by windows.
package org.gdal.gdal;

import org.gdal.gdalconst.gdalconst;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class Dataset {
    private RandomAccessFile raf;
    private final int width, height;

    public Dataset(File file) throws IOException {
        raf = new RandomAccessFile(file, "rw");
        width = raf.readInt();
        height = raf.readInt();
    }

    /** A new raster filled with one ARGB colour. */
    public static Dataset create(File file, int width, int height, int argb) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.writeInt(width);
            out.writeInt(height);
            byte[] row = new byte[width * 4];
            for (int x = 0; x < width; x++) {
                row[x * 4] = (byte) (argb >> 16);
                row[x * 4 + 1] = (byte) (argb >> 8);
                row[x * 4 + 2] = (byte) argb;
                row[x * 4 + 3] = (byte) (argb >>> 24);
            }
            for (int y = 0; y < height; y++) out.write(row);
        }
        return new Dataset(file);
    }

    public int getRasterXSize() {
        return width;
    }

    public int getRasterYSize() {
        return height;
    }

    public int ReadRaster_Direct(int xoff, int yoff, int xsize, int ysize, int bufXSize, int bufYSize, int bufType,
                                 ByteBuffer buffer, int[] bandList, int pixelSpace, int lineSpace, int bandSpace) {
        try {
            byte[] row = new byte[xsize * 4];
            for (int y = 0; y < ysize; y++) {
                raf.seek(8 + ((long) (yoff + y) * width + xoff) * 4);
                raf.readFully(row);
                buffer.position(y * lineSpace);
                buffer.put(row);
            }
            return gdalconst.CE_None;
        } catch (IOException | RuntimeException e) {
            return gdalconst.CE_Failure;
        }
    }

    public int WriteRaster_Direct(int xoff, int yoff, int xsize, int ysize, int bufXSize, int bufYSize, int bufType,
                                  ByteBuffer buffer, int[] bandList, int pixelSpace, int lineSpace, int bandSpace) {
        try {
            byte[] row = new byte[xsize * 4];
            for (int y = 0; y < ysize; y++) {
                buffer.position(y * lineSpace);
                buffer.get(row);
                raf.seek(8 + ((long) (yoff + y) * width + xoff) * 4);
                raf.write(row);
            }
            return gdalconst.CE_None;
        } catch (IOException | RuntimeException e) {
            return gdalconst.CE_Failure;
        }
    }

    public void delete() {
        try {
            raf.close();
        } catch (IOException ignored) {
        }
    }
}
