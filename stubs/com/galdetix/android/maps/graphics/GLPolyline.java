// Stand-in for the host's polyline renderer (com.galdetix.android.maps.graphics.GLPolyline): draws the item's current points in the colour it last read.
package com.galdetix.android.maps.graphics;

import com.galdetix.android.maps.Polyline;
import com.galdetix.map.opengl.GLMapView;

public class GLPolyline {
    private final Polyline subject;
    private int strokeColor;
    private boolean observing;

    public GLPolyline(GLMapView view, Polyline subject) {
        this.subject = subject;
        this.strokeColor = subject.getStrokeColor();
    }

    public void startObserving() {
        observing = true;
    }

    public void stopObserving() {
        observing = false;
    }

    public void onStrokeColorChanged(Polyline polyline) {
        strokeColor = polyline.getStrokeColor();
    }

    public void draw(GLMapView view, int renderPass) {
        view.lines.add(new GLMapView.Line(subject.getPoints().clone(), strokeColor, subject.getStrokeWeight()));
    }

    public void release() {
    }
}
