// Stand-in for the host's preference fragment base (com.galdetix.android.preference.AtakPreferenceFragment): only its static screen check.
package com.galdetix.android.preference;

import android.content.Context;

public class AtakPreferenceFragment {
    /** The host's screen-layout check; 0 is its plain default. */
    public static int c(Context context) {
        return 0;
    }
}
