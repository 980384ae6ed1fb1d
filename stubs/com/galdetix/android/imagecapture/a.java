// Stand-in for the host's capture angle helper (com.galdetix.android.imagecapture.a): degrees brought into 0..360.
package com.galdetix.android.imagecapture;

public final class a {
    private a() {
    }

    public static double c(double degrees) {
        double d = degrees % 360;
        return d < 0 ? d + 360 : d;
    }
}
