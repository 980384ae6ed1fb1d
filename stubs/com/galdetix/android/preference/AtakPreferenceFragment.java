// Stand-in for the host's preference fragment helper (com.galdetix.android.preference.AtakPreferenceFragment): c() gives the host's screen-size preference (0 = default).
package com.galdetix.android.preference;

import android.content.Context;

public class AtakPreferenceFragment {
    private static int screenSize;

    public static int c(Context context) {
        return screenSize;
    }
}
