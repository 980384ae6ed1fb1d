// Stand-in for the host's tile capture (atak.core.rn): captures the area of the parameters at their resolution into a raster
// file; no map imagery is drawn here, so the raster is plain opaque grey.
package atak.core;

import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoCalculations;

import org.gdal.gdal.Dataset;

import java.io.File;
import java.io.IOException;

public class rn {
    public static final int IMAGERY = 0xFF808080;
    private final GeoBounds bounds;
    private int width, height;

    private rn(GeoBounds bounds) {
        this.bounds = bounds;
    }

    public static rn a(GeoBounds bounds) {
        return new rn(bounds);
    }

    /** Writes the capture of the corners (NW, NE, SE, SW) and returns its file. */
    File a(rt params) throws IOException {
        width = (int) Math.round(GeoCalculations.distanceTo(params.a[0], params.a[1]) / params.d);
        height = (int) Math.round(GeoCalculations.distanceTo(params.a[0], params.a[3]) / params.d);
        params.i.mkdirs();
        File file = new File(params.i, "capture.raw");
        Dataset.create(file, width, height, IMAGERY).delete();
        return file;
    }

    public int c() {
        return width;
    }

    public int d() {
        return height;
    }

    public void dispose() {
    }
}
