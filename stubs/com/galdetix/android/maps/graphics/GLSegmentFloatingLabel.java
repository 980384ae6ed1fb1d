// Stand-in for the host's floating segment label (com.galdetix.android.maps.graphics.GLSegmentFloatingLabel): draws its text at its segment.
package com.galdetix.android.maps.graphics;

import com.galdetix.android.maps.MapTextFormat;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.opengl.GLMapView;

public class GLSegmentFloatingLabel {
    private String text = "";
    private int textColor;
    private float[] background = new float[4];
    private GeoPoint[] segment = new GeoPoint[0];
    private MapTextFormat textFormat;
    private boolean clampToGround;
    private boolean rotateToAlign;
    private float segmentPositionWeight;
    private final float[] insets = new float[4];

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setBackgroundColor(float r, float g, float b, float a) {
        background = new float[] {r, g, b, a};
    }

    public void setSegment(GeoPoint[] segment) {
        this.segment = segment;
    }

    public void setTextFormat(MapTextFormat textFormat) {
        this.textFormat = textFormat;
    }

    public void setClampToGround(boolean clampToGround) {
        this.clampToGround = clampToGround;
    }

    public void setRotateToAlign(boolean rotateToAlign) {
        this.rotateToAlign = rotateToAlign;
    }

    public void setInsets(float left, float right, float bottom, float top) {
        insets[0] = left;
        insets[1] = right;
        insets[2] = bottom;
        insets[3] = top;
    }

    public void setSegmentPositionWeight(float weight) {
        segmentPositionWeight = weight;
    }

    public void draw(GLMapView view) {
        view.labels.add(new GLMapView.Label(text, textColor, background, segment, textFormat.getFontSize()));
    }
}
