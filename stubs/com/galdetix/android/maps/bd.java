// Stand-in for the host's sensor field-of-view item (com.galdetix.android.maps.bd): a point with azimuth, field of view,
// extent and range-line spacing, its colours and stroke weights; drawn in an image capture as a capturable item.
package com.galdetix.android.maps;

import android.graphics.Color;
import android.os.Bundle;

import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.coremap.maps.coords.MutableGeoBounds;

import atak.core.rv;

public class bd extends am implements com.galdetix.android.imagecapture.b {
    private GeoPointMetaData point;
    private float azimuth, fov, extent, rangeLines;
    private boolean showLabels;
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private int strokeColor = Color.WHITE, rangeLineColor = Color.WHITE;
    private double strokeWeight = 1, rangeLineWeight = 1;

    public bd(String uid) {
        super(uid);
    }

    /** Moves the FOV to the point. */
    public void a(GeoPointMetaData point) {
        this.point = point;
    }

    public GeoPointMetaData i() {
        return point;
    }

    /** Sets azimuth, field of view and extent (degrees, degrees, metres), label display and range-line spacing. */
    public void a(float azimuth, float fov, float extent, boolean showLabels, float rangeLines) {
        this.azimuth = azimuth;
        this.fov = fov;
        this.extent = extent;
        this.showLabels = showLabels;
        this.rangeLines = rangeLines;
    }

    public float b() {
        return azimuth;
    }

    public float c() {
        return fov;
    }

    public float d() {
        return extent;
    }

    public float e() {
        return rangeLines;
    }

    public String g() {
        return "";
    }

    public String h() {
        return "";
    }

    /** Fill colour. */
    public void b(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Fill alpha. */
    public void a(float alpha) {
        this.alpha = alpha;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public double getStrokeWeight() {
        return strokeWeight;
    }

    public void setStrokeWeight(double strokeWeight) {
        this.strokeWeight = strokeWeight;
    }

    /** Range-line stroke weight. */
    public void a(double weight) {
        rangeLineWeight = weight;
    }

    public double k() {
        return rangeLineWeight;
    }

    /** Range-line colour. */
    public void a(int color) {
        rangeLineColor = color;
    }

    public int l() {
        return rangeLineColor;
    }

    /** Bounds of the FOV's point. */
    public GeoBounds getBounds(MutableGeoBounds bounds) {
        bounds.set(new GeoPoint[] {point.get()});
        return bounds;
    }

    private final java.util.Map<String, java.util.ArrayList<String>> lists = new java.util.HashMap<>();

    public java.util.ArrayList<String> getMetaStringArrayList(String key) {
        return lists.get(key);
    }

    @Override
    public Bundle preDrawCanvas(rv capture) {
        return new Bundle();
    }

    @Override
    public void drawCanvas(rv capture, Bundle data) {
    }
}
