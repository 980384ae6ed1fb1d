// Stand-in for the host's screen point with an angle (com.galdetix.android.imagecapture.PointA).
package com.galdetix.android.imagecapture;

import android.graphics.PointF;

public class PointA extends PointF {
    public float a;

    public PointA(PointF point, float angle) {
        super(point.x, point.y);
        a = angle;
    }
}
