package talvator.core;

import androidx.core.graphics.ColorUtils;

/**
 * Wraps ColorUtils.calculateContrast, which needs an opaque background color. The result ranges
 * from 1 to 21.
 */
public class ContrastCalculator {

    /**
     * Calculates the contrast between the foreground color fg and the background color bg.
     */
    public double calculateContrast(int fg, int bg) {
        return ColorUtils.calculateContrast(fg, bg);
    }
}
