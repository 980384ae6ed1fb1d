// Stand-in for the host's GL widget component (com.galdetix.android.maps.graphics.widgets.GLWidgetsMapComponent): its touch handler.
package com.galdetix.android.maps.graphics.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.y;

public class GLWidgetsMapComponent {
    /** Passes map-view touches to the widgets under a root widget. */
    public static class WidgetTouchHandler implements View.OnTouchListener {
        public WidgetTouchHandler(MapView mapView, y root) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
}
