// Stand-in for the host's map helpers (com.galdetix.android.util.b): point in polygon, scale to fit, true to magnetic bearing, and the copy of a widget's text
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

    /** Fits the map to the points: the stand-in centres it on the middle of their bounds. */
    public static void a(com.galdetix.android.maps.MapView mapView, GeoPoint[] points, int width, int height) {
        double n = -90, s = 90, e = -180, w = 180;
        for (GeoPoint p : points) {
            n = Math.max(n, p.getLatitude());
            s = Math.min(s, p.getLatitude());
            e = Math.max(e, p.getLongitude());
            w = Math.min(w, p.getLongitude());
        }
        mapView.updateView((n + s) / 2, (e + w) / 2, mapView.getMapScale(), 0, 0, false);
    }

    /** A true bearing at the point turned magnetic (less the declination of the field model today), in 0..360. */
    public static Double b(GeoPoint point, Double value) {
        double declination = new android.hardware.GeomagneticField((float) point.getLatitude(), (float) point.getLongitude(),
                0f, System.currentTimeMillis()).getDeclination();
        return ((value - declination) % 360 + 360) % 360;
    }

    /** Shows a contact's icon: the stand-in tints the view's image with the icon colour. */
    public static void a(android.content.Context context, android.widget.ImageView view, String iconUri, int color) {
        view.setColorFilter(color);
    }
}
