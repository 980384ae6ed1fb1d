/*
 * Immutable circle made of a center point and a radius, where the radius is raised to a minimum
 * when it is too small.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Immutable object representing a circle on the map.
 */
public class GeoCircle {
    public static final double MIN_RADIUS = 0.01D;
    /**
     * DEFAULT pairs the unknown point with the smallest allowed radius.
     */
    public static final GeoCircle DEFAULT = new GeoCircle(GeoPoint.UNKNOWN_POINT, MIN_RADIUS);

    private final GeoPoint center;
    private final double radius;

    public GeoCircle(GeoPoint center, double radius) {
        this.center = center;
        // Radii at or below MIN_RADIUS, including zero, negatives and NaN, become MIN_RADIUS; for
        // example 0.005 becomes 0.01, while 2.5 is kept.
        this.radius = radius > MIN_RADIUS ? radius : MIN_RADIUS;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return String.format("{%s: center=%s, radius=%s", getClass().getSimpleName(),
                center, radius);
    }
}
