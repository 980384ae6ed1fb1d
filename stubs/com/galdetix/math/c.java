// Stand-in for the host's maths helpers under their short name (com.galdetix.math.c).
package com.galdetix.math;

public final class c {
    private c() {
    }

    /** Whether the value has every bit of the mask. */
    public static boolean b(int value, int mask) {
        return (value & mask) == mask;
    }
}
