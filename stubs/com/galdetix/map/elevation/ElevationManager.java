// Stand-in for the host's elevation manager (com.galdetix.map.elevation.ElevationManager): no elevation data is loaded, so
// every lookup gives NaN (the host's answer where it has no data).
package com.galdetix.map.elevation;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.Arrays;
import java.util.Iterator;

public final class ElevationManager {
    /** Query options: e the source kind, f and g flags. */
    public static class b {
        public int e;
        public boolean f;
        public boolean g;
    }

    private ElevationManager() {
    }

    /** The point with its elevation. */
    public static GeoPointMetaData a(GeoPoint point) {
        return new GeoPointMetaData(new GeoPoint(point.getLatitude(), point.getLongitude(), Double.NaN));
    }

    public static double a(double latitude, double longitude, b options) {
        return Double.NaN;
    }

    /** Fills the elevations of the points. */
    public static void a(Iterator<GeoPoint> points, double[] elevations, b options, Object hint) {
        Arrays.fill(elevations, Double.NaN);
    }

    /** Puts the elevation at the point into the metadata. */
    public static double a(double latitude, double longitude, b options, GeoPointMetaData result) {
        result.set(new GeoPoint(latitude, longitude, Double.NaN));
        return Double.NaN;
    }
}
