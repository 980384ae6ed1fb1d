package talvator.core;

/**
 * Military time-zone letters: Z is UTC, A to M (J skipped) are UTC+1 to +12, N to Y are UTC-1 to -12.
 */
public enum MilitaryTimeZone {
    Y(-12), X(-11), W(-10), V(-9), U(-8), T(-7), S(-6), R(-5), Q(-4), P(-3), O(-2), N(-1),
    Z(0),
    A(1), B(2), C(3), D(4), E(5), F(6), G(7), H(8), I(9), K(10), L(11), M(12);

    private final int offsetHours;

    MilitaryTimeZone(int offsetHours) {
        this.offsetHours = offsetHours;
    }

    public static MilitaryTimeZone forOffsetHours(int hours) {
        for (MilitaryTimeZone zone : values()) {
            if (zone.offsetHours == hours) {
                return zone;
            }
        }
        throw new IllegalArgumentException("No military time zone for UTC offset " + hours);
    }

    public String getLetter() {
        return name();
    }
}
