package talvator.core;

public class AngleInterpolator {
    // Blends start and end, weighted by the sine of the angle.
    public double interpolate(double start, double end, double angle) {
        // Angle is in radians. A sine of 1 gives end, -1 gives start, and 0 gives the midpoint.
        return ((end - start) * Math.sin(angle) + end + start) / 2.0d;
    }
}
