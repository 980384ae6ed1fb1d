// Stand-in for the host's label text format (com.galdetix.android.maps.MapTextFormat): typeface and size.
package com.galdetix.android.maps;

import android.graphics.Paint;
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

    /** Widest line, measured with the typeface and size. */
    public int measureTextWidth(String text) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize);
        int widest = 0;
        for (String line : text.split("\n")) widest = Math.max(widest, (int) Math.ceil(paint.measureText(line)));
        return widest;
    }
}
