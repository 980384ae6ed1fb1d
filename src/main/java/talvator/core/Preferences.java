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
        double[] dm = toDegreesMinutes(degrees);
        double minutes = Math.floor(dm[1]);
        return new double[]{dm[0], minutes, (dm[1] - minutes) * 60};
    }
}
