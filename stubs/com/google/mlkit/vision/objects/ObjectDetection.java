// Stand-in for ML Kit's ObjectDetection (com.google.mlkit.vision.objects): hands out an ObjectDetector.
package com.google.mlkit.vision.objects;

import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

public final class ObjectDetection {
    private ObjectDetection() {
    }

    public static ObjectDetector getClient(ObjectDetectorOptions options) {
        return new ObjectDetector(options.isMultipleObjects());
    }
}
