// Stand-in for ML Kit's ObjectDetectorOptions (com.google.mlkit.vision.objects.defaults; the served AAR needs old Play services AARs).
package com.google.mlkit.vision.objects.defaults;

public class ObjectDetectorOptions {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final boolean multipleObjects;

    private ObjectDetectorOptions(boolean multipleObjects) {
        this.multipleObjects = multipleObjects;
    }

    public boolean isMultipleObjects() {
        return multipleObjects;
    }

    public static class Builder {
        private boolean multipleObjects;

        public Builder setDetectorMode(int mode) {
            return this;
        }

        public Builder enableMultipleObjects() {
            multipleObjects = true;
            return this;
        }

        public Builder enableClassification() {
            return this;
        }

        public ObjectDetectorOptions build() {
            return new ObjectDetectorOptions(multipleObjects);
        }
    }
}
