// Stand-in for ML Kit's InputImage (com.google.mlkit.vision.common): the decoded bitmap, and the pixel regions the stand-in detectors report.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.List;
import java.util.function.IntPredicate;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Not an image: " + uri);
        return new InputImage(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    /**
     * Bounding boxes of the 4-connected regions of pixels (ARGB) that match, in order of their
     * first pixel (row by row).
     */
    public List<Rect> regions(IntPredicate matches) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        boolean[] seen = new boolean[w * h];
        List<Rect> boxes = new ArrayList<>();
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < px.length; start++) {
            if (seen[start] || !matches.test(px[start])) continue;
            Rect box = new Rect(start % w, start / w, start % w + 1, start / w + 1);
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int p = queue.poll(), x = p % w, y = p / w;
                box.union(x, y, x + 1, y + 1);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int n : next) {
                    if (n >= 0 && !seen[n] && matches.test(px[n])) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            boxes.add(box);
        }
        return boxes;
    }

    /** The colour of the top-left pixel, taken as the background. */
    public int backgroundColor() {
        return bitmap.getPixel(0, 0);
    }
}
