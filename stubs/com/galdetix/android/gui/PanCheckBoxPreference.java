// Stand-in for the host's check-box preference (com.galdetix.android.gui.PanCheckBoxPreference).
package com.galdetix.android.gui;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class PanCheckBoxPreference extends CheckBoxPreference {
    public PanCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
