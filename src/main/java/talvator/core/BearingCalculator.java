/*
 * Works out a heading in degrees for a gate on a route from the bearings between neighbouring
 * points. The first gate looks toward the next point, the final gate uses the leg that arrives at
 * it, and any gate in between takes the mean of its incoming and outgoing legs.
 */
package talvator.core;

public class BearingCalculator {
  private static final String TAG = "hq";
  private final Logger2 logger;

  public BearingCalculator(Logger2 logger) {
    this.logger = logger;
  }

  public double calculateBearing(com.galdetix.android.routes.f routeItems, int waypointIndex) {
    this.logger.logDebug(TAG, "calculateBearing, index=" + waypointIndex);
    double bearing;
    // Index 0 is tested before the final-gate check, so the route needs at least two points here.
    if (waypointIndex == 0) {
      bearing = Angles.normalizeDegrees(
          routeItems.getPointMapItem(0).getPoint().bearingTo(routeItems.getPointMapItem(1).getPoint()));
      this.logger.logDebug(TAG, "First gate, bearing=" + bearing);
      return bearing;
    } else if (GateChecker.isFinalGate(routeItems, waypointIndex)) {
      bearing = Angles.normalizeDegrees(routeItems.getPointMapItem(waypointIndex - 1).getPoint().bearingTo(
          routeItems.getPointMapItem(waypointIndex).getPoint()));
      this.logger.logDebug(TAG, "Final gate, bearing=" + bearing);
      return bearing;
    } else {
      bearing = Angles.normalizeDegrees(routeItems.getPointMapItem(waypointIndex - 1).getPoint().bearingTo(
          routeItems.getPointMapItem(waypointIndex).getPoint()));
      double bearingTo = Angles.normalizeDegrees(
          routeItems.getPointMapItem(waypointIndex).getPoint().bearingTo(routeItems.getPointMapItem(waypointIndex + 1).getPoint()));
      // Example: legs of 350 and 10 average to 180 with a difference of -340, so 180 is added and
      // the sum of 360 is normalized, pointing north instead of south.
      double averageBearing = (bearing + bearingTo) / 2.0;
      double bearingdiff = bearingTo - bearing;
      // When the two legs straddle north, the plain average points the opposite way.
      if (bearingdiff > 180.0 || bearingdiff < -180.0) {
        averageBearing = Angles.normalizeDegrees(averageBearing + 180.0);
      }
      this.logger.logDebug(TAG, "Mid route gate " + waypointIndex + ", bearing=" + averageBearing);
      return averageBearing;
    }
  }
}
