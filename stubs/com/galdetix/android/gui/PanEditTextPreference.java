// Stand-in for the host's text preference (com.galdetix.android.gui.PanEditTextPreference), with its allowed number range.
package com.galdetix.android.gui;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class PanEditTextPreference extends EditTextPreference {
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    public PanEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Limits the value to a number from min to max. */
    public void a(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        try {
            int v = Integer.parseInt(String.valueOf(newValue));
            return v >= min && v <= max && super.callChangeListener(newValue);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
