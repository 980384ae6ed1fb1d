// Stand-in for the host's GL map view (com.galdetix.map.opengl.GLMapView): the scene being drawn, and a record of the lines and labels drawn on it.
package com.galdetix.map.opengl;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.math.PointD;

import java.util.ArrayList;
import java.util.List;

public class GLMapView implements com.galdetix.map.e {
    public boolean isAnimating;
    public final State currentScene = new State();

    /** What was drawn: each line with its points, colour and width; each label with its text and colours. */
    public final List<Line> lines = new ArrayList<>();
    public final List<Label> labels = new ArrayList<>();

    /** Shows the area between the corners at a resolution in metres per pixel. */
    public void setScene(double south, double west, double north, double east, double resolution) {
        currentScene.lowerLeft = new GeoPoint(south, west);
        currentScene.upperRight = new GeoPoint(north, east);
        currentScene.lowerRight = new GeoPoint(south, east);
        currentScene.drawMapResolution = resolution;
        currentScene.scene.resolution = resolution;
    }

    public static class State {
        public GeoPoint lowerLeft;
        public GeoPoint upperRight;
        public GeoPoint lowerRight;
        public double drawTilt;
        public double drawMapResolution;
        public final Scene scene = new Scene();
    }

    /** Web Mercator projection to screen pixels at the scene's resolution. */
    public static class Scene {
        private static final double EARTH_RADIUS = 6378137.0;
        double resolution = 1;

        public void forward(GeoPoint point, PointD out) {
            double lat = Math.toRadians(point.getLatitude());
            out.x = EARTH_RADIUS * Math.toRadians(point.getLongitude()) / resolution;
            out.y = -EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2)) / resolution;
        }
    }

    public static class Line {
        public final GeoPoint[] points;
        public final int colour;
        public final double weight;

        public Line(GeoPoint[] points, int colour, double weight) {
            this.points = points;
            this.colour = colour;
            this.weight = weight;
        }
    }

    public static class Label {
        public final String text;
        public final int colour;
        public final float[] background;
        public final GeoPoint[] segment;
        public final int textSize;

        public Label(String text, int colour, float[] background, GeoPoint[] segment, int textSize) {
            this.text = text;
            this.colour = colour;
            this.background = background;
            this.segment = segment;
            this.textSize = textSize;
        }
    }

    /** The render pass: the longitude drawn at, the east and west bounds, and whether the view crosses the antimeridian. */
    public final Pass currentPass = new Pass();

    public static class Pass {
        public double drawLng;
        public double eastBound;
        public double westBound;
        public boolean crossesIDL;
        public double northBound;
        public double southBound;
    }
}
