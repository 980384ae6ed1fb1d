package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Turns two points into a display string built from horizontal distance divided by height
 * difference.
 */
public class SlopeCalculator {
    private static final String TAG = "Hg";
    private final Logger2 logger;
    final GeoCalculator2 calculator;


    public SlopeCalculator(final Logger2 logger, final GeoCalculator2 calculator) {
        this.logger = logger;
        this.calculator = calculator;
    }

    /**
     * @param destination The GeoPoint of the selected target.
     * @param current The GeoPoint of the current position.
     * @return String representation of the slope between current position and target position.
     */
    public String calculateSlope(final GeoPoint destination, final GeoPoint current) {
        //Horizontal distance between the two points
        double targetDistance = calculator.distance(destination, current);
        logger.logDebug(TAG, "Horizontal Distance: " + targetDistance);

        // Subtract altitudes from one another to get vertical distance
        final double altitudeDelta = Math.floor(destination.getAltitude() - current.getAltitude());
        logger.logDebug(TAG, "Vertical Distance: " + altitudeDelta);

        if(altitudeDelta == 0)
            return "Level";

        // compute the relative slope
        double slope = Math.round((targetDistance / altitudeDelta) * 10.0) / 10.0;
        slope = slope * -1;
        // Any result at or beyond plus or minus 100 is shown as "Level", just like zero height
        // difference.
        return slope < 100 && slope > -100 ? String.valueOf(slope) : "Level";
    }

}
