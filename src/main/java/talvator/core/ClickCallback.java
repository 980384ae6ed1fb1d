package talvator.core;

import android.view.MotionEvent;

import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

/**
 * Taps and zoom gestures of a DrawImageView: the tap in image pixels, the start of a zoom and the
 * zoom it ended at.
 */
public interface ClickCallback {
    void onClick(double x, double y, DrawImageView view, MotionEvent event);

    void lowerOpacity();

    void onZoomChanged(float zoom);
}
