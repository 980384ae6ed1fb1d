// Stand-in for the host's camera moves (com.galdetix.map.CameraController): a = interactive moves about a focus, c = programmatic moves; the stand-in pans, the other moves leave the plain view as it is.
package com.galdetix.map;

import com.galdetix.coremap.maps.coords.GeoPoint;

import gov.tak.api.engine.map.IMapRendererEnums.CameraCollision;

public final class CameraController {
    private CameraController() {
    }

    public static final class a {
        private a() {
        }

        public static void a(g renderer, double distance, GeoPoint focus, CameraCollision collision, boolean animate) { }
        public static void a(g renderer, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
        public static void a(g renderer, double zoom, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
        public static void a(g renderer, double zoom, CameraCollision collision, boolean animate) { }
        public static void a(g renderer, float tx, float ty, CameraCollision collision, boolean animate) { }
        public static void b(g renderer, double zoom, GeoPoint focus, CameraCollision collision, boolean animate) { }
        public static void b(g renderer, double resolution, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
        public static void c(g renderer, double rotation, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
        public static void d(g renderer, double rotation, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
        public static void e(g renderer, double tilt, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) { }
    }

    public static final class c {
        private c() {
        }

        /** Pans the map to the point. */
        public static void a(g renderer, GeoPoint point, boolean animate) {
            renderer.lookAt(point, 0, 0, 0, animate);
        }

        public static void a(g renderer, double rotation, boolean animate) { }
        public static void b(g renderer, double tilt, boolean animate) { }
        public static void c(g renderer, double resolution, boolean animate) { }
    }
}
