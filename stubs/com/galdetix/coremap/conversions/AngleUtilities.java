// Stand-in for the host's angle formatter (com.galdetix.coremap.conversions.AngleUtilities): whole units and the unit sign.
package com.galdetix.coremap.conversions;

public final class AngleUtilities {
    private AngleUtilities() {
    }

    public static String format(double value, Angle unit) {
        return Math.round(value) + (unit == Angle.DEGREE ? "\u00B0" : unit == Angle.MIL ? "mil" : "rad");
    }
}
