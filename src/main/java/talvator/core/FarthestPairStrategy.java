/*
 * Checks every pair of points in the list, keeps the pair that lies farthest apart, and returns
 * the calculator's centroid of that pair.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

public class FarthestPairStrategy extends DistanceStrategy {

    public FarthestPairStrategy(GeoCalculator4 geoCalculator4, Logger2 logger2) {
        super(geoCalculator4, logger2);
    }

    @Override
    GeoPoint computeFarthestPair(List<GeoPoint> list) {
        double maxDistance = 0.0d;
        // With fewer than two points, or with all distances zero, no pair beats 0.0, and the
        // result is the centroid of UNKNOWN_POINT with itself.
        GeoPoint farthestA = GeoPoint.UNKNOWN_POINT;
        GeoPoint farthestB = farthestA;
        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                GeoPoint candidateA = list.get(i);
                GeoPoint candidateB = list.get(j);
                double distance = geoCalculator.distance(candidateA, candidateB);
                // The strict comparison keeps the first pair found on a tie. For example, pair
                // distances 3, 5, 5 keep the first pair at 5.
                if (distance > maxDistance) {
                    farthestA = candidateA;
                    farthestB = candidateB;
                    maxDistance = distance;
                }
            }
        }
        return geoCalculator.centroid(farthestA, farthestB);
    }
}
