package talvator.core;

/**
 * Splits an angle in decimal degrees into whole degrees and minutes, or degrees, minutes and
 * seconds, for the coordinate texts.
 */
public class Preferences {
    public double[] toDegreesMinutes(double degrees) {
        double whole = Math.floor(degrees);
        return new double[]{whole, (degrees - whole) * 60};
    }

    public double[] toDegreesMinutesSeconds(double degrees) {
        // Split in whole hundredths of a second, the precision shown, so 51.4 gives 24' 00.00'' rather than 23' 60.00''.
        long hundredths = Math.round(degrees * 360000);
        return new double[]{hundredths / 360000, hundredths / 6000 % 60, hundredths % 6000 / 100.0};
    }
}
