package talvator.core;

/**
 * Gate positions along a route.
 */
final class GateChecker {
    private GateChecker() {
    }

    /** The last waypoint of the route is the final gate. */
    static boolean isFinalGate(com.galdetix.android.routes.f route, int waypointIndex) {
        return waypointIndex == route.getNumPoints() - 1;
    }
}
