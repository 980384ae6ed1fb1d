// Stand-in for the host's colour picker (com.galdetix.android.gui.ColorPalette): holds the colour and tells the listener the one picked.
package com.galdetix.android.gui;

import android.content.Context;
import android.widget.LinearLayout;

public class ColorPalette extends LinearLayout {
    public interface OnColorSelectedListener {
        void a(int color, String label);
    }

    private int color;
    private OnColorSelectedListener listener;

    public ColorPalette(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    private boolean showAlpha;

    public void setShowAlpha(boolean showAlpha) {
        this.showAlpha = showAlpha;
    }

    public int getColor() {
        return color;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The user picks a colour. */
    public void a(int color, String label) {
        this.color = color;
        if (listener != null) {
            listener.a(color, label);
        }
    }
}
