// Stand-in for the host's list preference (com.galdetix.android.gui.PanListPreference).
package com.galdetix.android.gui;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class PanListPreference extends ListPreference {
    public PanListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
