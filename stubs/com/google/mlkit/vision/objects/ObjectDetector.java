// Stand-in for ML Kit's ObjectDetector (com.google.mlkit.vision.objects): reports each region of pixels that differ from the background (top-left) colour; only the first unless multiple objects are enabled.
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class ObjectDetector {
    private final boolean multiple;

    ObjectDetector(boolean multiple) {
        this.multiple = multiple;
    }

    public Task<List<DetectedObject>> process(InputImage image) {
        int background = image.backgroundColor();
        List<DetectedObject> objects = new ArrayList<>();
        for (Rect box : image.regions(argb -> argb != background)) {
            if (multiple || objects.isEmpty()) objects.add(new DetectedObject(box));
        }
        return Task.forResult(objects);
    }
}
