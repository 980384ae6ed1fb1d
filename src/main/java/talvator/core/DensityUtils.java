package talvator.core;

import android.content.Context;

/** Converts density-independent pixels to pixels for the screen of a context. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPixels(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
