// Stand-in for the host's polyline map item (com.galdetix.android.maps.Polyline): points and stroke.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.layer.feature.Feature;

public class Polyline {
    private final String uid;
    private GeoPoint[] points = new GeoPoint[0];
    private int strokeColor;
    private double strokeWeight;
    private Feature.AltitudeMode altitudeMode;

    public Polyline(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    public GeoPoint[] getPoints() {
        return points;
    }

    public void setPoints(GeoPoint[] points) {
        this.points = points;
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

    public Feature.AltitudeMode getAltitudeMode() {
        return altitudeMode;
    }

    public void setAltitudeMode(Feature.AltitudeMode altitudeMode) {
        this.altitudeMode = altitudeMode;
    }
}
