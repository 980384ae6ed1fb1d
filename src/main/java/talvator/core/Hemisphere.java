package talvator.core;

public enum Hemisphere {
    NORTH, SOUTH;

    /**
     * The coordinate's y value is its latitude.
     */
    public static Hemisphere fromCoordinate(UnitPoint coord) {
        return fromLatitude(coord.getYCoordinate());
    }

    public static Hemisphere fromLatitude(double latitude) {
        // A latitude of exactly 0 counts as NORTH.
        return latitude >= 0 ? NORTH : SOUTH;
    }
}
