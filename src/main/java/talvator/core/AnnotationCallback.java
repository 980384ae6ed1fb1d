package talvator.core;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Renders the image with the given annotations drawn on it; called off the UI thread.
 */
public interface AnnotationCallback {
    Bitmap render(List<LabelRenderer> annotations);
}
