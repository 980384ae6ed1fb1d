// Stand-in for the host's globe helpers (com.galdetix.map.Globe): map resolution from display density and scale.
package com.galdetix.map;

public final class Globe {
    private Globe() {
    }

    /** Metres per pixel at a map scale, for a display of the given dots per inch. */
    public static double getMapResolution(double dpi, double scale) {
        return 1 / ((dpi / 0.0254) * scale);
    }
}
