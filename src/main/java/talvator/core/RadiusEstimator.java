/*
 * Picks a circle for a set of map items. It takes each item's point, drops points whose latitude
 * and longitude are both 0, and asks every DistanceStrategy for a circle, keeping the one with the
 * smallest radius. Empty or null input gives GeoCircle.DEFAULT, and a single point gives a circle
 * of MIN_RADIUS around it.
 */
package talvator.core;

import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;
import java.util.stream.Collectors;

/**
 * <p>Estimates the radius of a circle for a list of points</p>
 */
public class RadiusEstimator {
    private static final String logTag = "V3";

    private final List<DistanceStrategy> strategies;
    private final Logger2 logger;

    public RadiusEstimator(List<DistanceStrategy> strategies, Logger2 logger) {
        this.strategies = strategies;
        this.logger = logger;
    }

    private List<GeoPoint> extractPoints(List<com.galdetix.android.maps.ar> items) {
        return items.stream()
                .map(ay::getPoint)
                .filter(RadiusEstimator::isNonZero)
                .collect(Collectors.toList());
    }

    private static boolean isNonZero(GeoPoint point) {
        // A point is dropped only when both coordinates are exactly 0, so (0, 5) is kept.
        return point.getLatitude() != 0 || point.getLongitude() != 0;
    }

    public GeoCircle estimate(List<com.galdetix.android.maps.ar> items) {
        if (items == null || items.isEmpty()) {
            return GeoCircle.DEFAULT;
        } else {
            // Items whose points are all filtered out reach estimateFromPoints as an empty list
            // and also give DEFAULT.
            return estimateFromPoints(extractPoints(items));
        }
    }

    public GeoCircle estimateFromPoints(List<GeoPoint> points) {
        if (points == null || points.isEmpty()) {
            return GeoCircle.DEFAULT;
        } else {
            if (points.size() == 1) {
                return new GeoCircle(points.get(0), GeoCircle.MIN_RADIUS);
            } else {
                GeoCircle minRadius = null;

                double minDistance = Double.MAX_VALUE;

                for (final DistanceStrategy strategy : strategies) {
                    final GeoCircle radius = strategy.estimate(points);

                    if (radius != null) {
                        logger.logDebug(logTag, String.format("minRadius=%s, descriptor=%s", minDistance, radius));

                        // The strict less-than keeps the earlier strategy on a tie. Null results
                        // are skipped, so if every strategy returns null the method returns null.
                        if (radius.getRadius() < minDistance) {
                            logger.logDebug(logTag, String.format("New min radius found: %s", radius));
                            minDistance = radius.getRadius();
                            minRadius = radius;
                        }
                    }
                }

                return minRadius;
            }
        }
    }
}
