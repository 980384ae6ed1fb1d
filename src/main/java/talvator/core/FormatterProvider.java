/*
 * Supplies a fresh GeoCalculator2 instance on every call to provideGeoCalculator.
 */
package talvator.core;

import atak.core.aqp;

public final class FormatterProvider {

    @aqp
    public final GeoCalculator2 provideGeoCalculator() {
        return new GeoCalculator2();
    }
}
