// Stand-in for the host's label box (com.galdetix.android.imagecapture.TextRect): the text's box with padding, aligned on the
// origin, and the text drawn in it.
package com.galdetix.android.imagecapture;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TextRect extends RectF {
    private final Paint paint;
    private final float padding;
    private final String text;

    public TextRect(Paint paint, float padding, String text) {
        super(0, 0, paint.measureText(text) + 2 * padding, paint.getTextSize() + 2 * padding);
        this.paint = paint;
        this.padding = padding;
        this.text = text;
    }

    /** Centres the box on the origin horizontally (bit 0x01) and vertically (bit 0x10). */
    public void a(int alignment) {
        offset((alignment & 0x01) != 0 ? -width() / 2 : 0, (alignment & 0x10) != 0 ? -height() / 2 : 0);
    }

    public void a(Canvas canvas) {
        canvas.drawText(text, left + padding, bottom - padding - paint.descent(), paint);
    }

    /** Draws the text with an outline in the colour. */
    public void a(Canvas canvas, Paint outline, int colour) {
        Paint stroke = outline != null ? outline : new Paint(paint);
        stroke.setTextSize(paint.getTextSize());
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(colour);
        canvas.drawText(text, left + padding, bottom - padding - paint.descent(), stroke);
        a(canvas);
    }
}
