package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

/**
 * A way to pick the centre of a group of points; the radius reaches the farthest point from it.
 */
public abstract class DistanceStrategy {
    protected final GeoCalculator4 geoCalculator;
    protected final Logger2 logger;

    protected DistanceStrategy(GeoCalculator4 geoCalculator, Logger2 logger) {
        this.geoCalculator = geoCalculator;
        this.logger = logger;
    }

    abstract GeoPoint computeFarthestPair(List<GeoPoint> points);

    public GeoCircle estimate(List<GeoPoint> points) {
        GeoPoint center = computeFarthestPair(points);
        double radius = 0;
        for (GeoPoint point : points) {
            radius = Math.max(radius, geoCalculator.distance(center, point));
        }
        return new GeoCircle(center, radius);
    }
}
