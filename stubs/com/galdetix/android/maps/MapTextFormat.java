// Stand-in for the host's label text format (com.galdetix.android.maps.MapTextFormat): typeface and size.
package com.galdetix.android.maps;

import android.graphics.Typeface;

public class MapTextFormat {
    private final Typeface typeface;
    private final int fontSize;

    public MapTextFormat(Typeface typeface, int fontSize) {
        this.typeface = typeface;
        this.fontSize = fontSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getFontSize() {
        return fontSize;
    }
}
