/*
 * Implements GeoCalculator3 as a thin layer over static calls. Each method passes its arguments
 * straight through and returns the result unchanged, keeping no state of its own.
 */
package talvator.core;

import atak.core.ank;

import com.galdetix.coremap.maps.coords.GeoPoint;

import gov.tak.api.engine.map.coords.GeoCalculations;

@Rationale("Static Atak call")
public class AtakStaticCalls implements GeoCalculator3 {

    @Override
    public boolean containsPoint(GeoPoint point, GeoPoint[] polygon) {
        return com.galdetix.android.util.b.a(point, polygon);
    }

    @Override
    public void applyLabels(String label, String text, boolean notify) {
        com.galdetix.android.util.b.a(label, text, notify);
    }

    @Override
    public Double toMagneticBearing(GeoPoint point, Double trueBearing) {
        return com.galdetix.android.util.b.b(point, trueBearing);
    }

    /**
     * The point is passed to ank.a together with the source and target GeoPoint classes, the
     * result is cast, and that is handed with canvasDpi to GeoCalculations.a.
     */
    public double getResolutionAt(GeoPoint point, double canvasDpi) {
        return GeoCalculations.a((gov.tak.api.engine.map.coords.a) ank.a(point, GeoPoint.class,
                gov.tak.api.engine.map.coords.GeoPoint.class), canvasDpi);
    }
}
