package talvator.core;

import android.graphics.Bitmap;

import atak.core.aqp;

/**
 * Receives a bitmap together with its region and export format.
 */
public interface BitmapListener {
    /**
     * Each call hands over one bitmap together with the region and export format it belongs to.
     */
    void onBitmapReady(@aqp Bitmap bitmap, @aqp atak.core.rv region, @aqp ExportFormat format);
}
