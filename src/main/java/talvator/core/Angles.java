package talvator.core;

public class Angles {
    private Angles() {
        throw new UnsupportedOperationException("Class cannot be instantiated");
    }

    /**
     * <p>Brings an angle in degrees towards 0..360 by adding or subtracting 360 once</p>
     *
     * @param source The angle to normalize
     */
    public static double normalizeDegrees(double source) {
        // Only one step of 360 is applied: -400 becomes -40 and 800 becomes 440. Both 0 and 360
        // are returned as they are.
        if (source < 0) {
            return source + 360;
        } else if (source > 360) {
            return source - 360;
        } else {
            return source;
        }
    }
}
