// Stand-in for the host engine's geodesy (gov.tak.api.engine.map.coords.GeoCalculations): a(point, dpi) is the ground
// size of one pixel in metres at the equator-scaled latitude for a 1:1 map at that dpi.
package gov.tak.api.engine.map.coords;

public final class GeoCalculations {
    private GeoCalculations() {
    }

    public static double a(a point, double dpi) {
        return 0.0254 / dpi * Math.cos(Math.toRadians(point.getLatitude()));
    }
}
