// Stand-in for the host's map helpers (com.galdetix.android.util.b): point in polygon, and the copy of a widget's text
// (kept as the last label and text handed over).
package com.galdetix.android.util;

import com.galdetix.coremap.maps.coords.GeoPoint;

public final class b {
    public static String lastLabel;
    public static String lastText;

    private b() {
    }

    /** Ray casting on latitude/longitude. */
    public static boolean a(GeoPoint point, GeoPoint[] polygon) {
        boolean inside = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            GeoPoint pi = polygon[i], pj = polygon[j];
            if ((pi.getLatitude() > point.getLatitude()) != (pj.getLatitude() > point.getLatitude())
                    && point.getLongitude() < (pj.getLongitude() - pi.getLongitude()) * (point.getLatitude() - pi.getLatitude())
                    / (pj.getLatitude() - pi.getLatitude()) + pi.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static void a(String label, String text, boolean notify) {
        lastLabel = label;
        lastText = text;
    }

    /** Metres per degree of longitude at the point's latitude, scaled by the value. */
    public static Double b(GeoPoint point, Double value) {
        return value * 111320 * Math.cos(Math.toRadians(point.getLatitude()));
    }

    /** Zooms the map to hold the points: the stand-in centres it on their middle. */
    public static void a(com.galdetix.android.maps.MapView mapView, GeoPoint[] points, int padding, int height) {
        com.galdetix.coremap.maps.coords.GeoBounds bounds = com.galdetix.coremap.maps.coords.GeoBounds.createFromPoints(points, true);
        mapView.updateView((bounds.getNorth() + bounds.getSouth()) / 2, (bounds.getWest() + bounds.getEast()) / 2, mapView.getMapScale(), 0, 0, false);
    }
}
