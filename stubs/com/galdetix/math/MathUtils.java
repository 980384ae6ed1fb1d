// Stand-in for the host's maths helpers (com.galdetix.math.MathUtils).
package com.galdetix.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static boolean hasBits(int value, int mask) {
        return (value & mask) == mask;
    }
}
