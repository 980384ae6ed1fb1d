// Stand-in for the host's drawn circle (com.galdetix.android.drawing.mapItems.DrawingCircle): centre, radius, colours, stroke,
// movability, clickability and a centre marker.
package com.galdetix.android.drawing.mapItems;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ar;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public class DrawingCircle extends am {
    private GeoPointMetaData centerPoint;
    private double radius;
    private int color, fillColor;
    private double strokeWeight;
    private boolean movable = true, clickable = true;
    private ar centerMarker;

    public DrawingCircle(MapView mapView, String uid) {
        super(uid);
    }

    public void setCenterPoint(GeoPointMetaData point) { centerPoint = point; }
    public GeoPointMetaData getCenterPoint() { return centerPoint; }
    public void setRadius(double radius) { this.radius = radius; }
    public double getRadius() { return radius; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public int getFillColor() { return fillColor; }
    public void setStrokeWeight(double strokeWeight) { this.strokeWeight = strokeWeight; }
    public void setMovable(boolean movable) { this.movable = movable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public boolean getClickable() { return clickable; }
    public void setCenterMarker(ar marker) { centerMarker = marker; }
    public ar getCenterMarker() { return centerMarker; }
}
