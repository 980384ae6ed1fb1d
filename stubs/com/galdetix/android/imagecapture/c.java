// Stand-in for the host's capture post-draw (com.galdetix.android.imagecapture.c): projects points onto the capture and draws
// on a canvas after the imagery.
package com.galdetix.android.imagecapture;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface c {
    PointF a(GeoPoint point);

    boolean a(Canvas canvas);
}
