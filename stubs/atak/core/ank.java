// Stand-in for the host's type bridge (atak.core.ank): a(value, from, to) gives the same point as the engine's type.
package atak.core;

public final class ank {
    private ank() {
    }

    public static Object a(Object value, Class<?> from, Class<?> to) {
        com.galdetix.coremap.maps.coords.GeoPoint p = (com.galdetix.coremap.maps.coords.GeoPoint) value;
        return new gov.tak.api.engine.map.coords.GeoPoint(p.getLatitude(), p.getLongitude());
    }
}
