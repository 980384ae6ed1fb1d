// Stand-in for ML Kit's FaceDetector (com.google.mlkit.vision.face): reports each region of skin-toned pixels at least minFaceSize of the image wide.
package com.google.mlkit.vision.face;

import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        for (Rect box : image.regions(FaceDetector::isSkin)) {
            if (box.width() >= options.minFaceSize * image.getWidth()) faces.add(new Face(box));
        }
        return Task.forResult(faces);
    }

    /** The common RGB skin rule: R > 95, G > 40, B > 20, R above G and B by a clear margin. */
    private static boolean isSkin(int argb) {
        int r = Color.red(argb), g = Color.green(argb), b = Color.blue(argb);
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15;
    }
}
