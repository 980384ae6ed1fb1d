/*
 * Static helpers that convert between the map GeoPoint and the engine coordinate type. The class
 * cannot be instantiated.
 */
package talvator.core;

import atak.core.ank;

import com.galdetix.coremap.maps.coords.GeoPoint;

public class CoordsConverter {

    private CoordsConverter() {
        // Throwing here also stops construction through reflection.
        throw new UnsupportedOperationException("Class cannot be instantiated");
    }

    public static GeoPoint fromEngineCoords(gov.tak.api.engine.map.coords.a engineCoords) {

        return new GeoPoint(engineCoords);
    }

    public static gov.tak.api.engine.map.coords.a toEngineCoords(GeoPoint geoPoint) {

        // Latitude, longitude, altitude, CE and LE pass through unchanged. The altitude reference
        // is converted by ank.a from the GeoPoint enum class to the engine enum class, and
        // isMutable() selects one of two engine GeoPoint.a constants.
        return new gov.tak.api.engine.map.coords.GeoPoint(
                geoPoint.getLatitude(),
                geoPoint.getLongitude(),
                geoPoint.getAltitude(),
                (gov.tak.api.engine.map.coords.a.a) ank.a(
                        geoPoint.getAltitudeReference(),
                        GeoPoint.AltitudeReference.class,
                        gov.tak.api.engine.map.coords.a.a.class
                ),
                geoPoint.getCE(),
                geoPoint.getLE(),
                geoPoint.isMutable() ? gov.tak.api.engine.map.coords.GeoPoint.a.b
                        : gov.tak.api.engine.map.coords.GeoPoint.a.a
        );
    }
}
