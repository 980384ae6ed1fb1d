package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Interface for calculations on map points.
 */public
interface GeoCalculator3 {
    /**
     * Returns a boxed Double, so an implementation may return null; callers must check before
     * unboxing.
     */
    Double toMagneticBearing(GeoPoint point, Double trueBearing);
    void applyLabels(String label, String text, boolean notify);

    /**
     * Test the given point against the region formed by the given polygon points.
     * @param geoPoint Point to test.
     * @param geoPolygonPoints Corners of the region.
     * @return the result of the test.
     */
    boolean containsPoint(GeoPoint geoPoint, GeoPoint[] geoPolygonPoints);

}
