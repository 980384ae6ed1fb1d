// Stand-in for the host's camera moves (com.galdetix.map.CameraController): a = interactive moves about a focus, c = programmatic moves; each sets the map view's centre, resolution, rotation or tilt.
package com.galdetix.map;

import com.galdetix.coremap.maps.coords.GeoPoint;

import gov.tak.api.engine.map.IMapRendererEnums.CameraCollision;

public final class CameraController {
    private CameraController() {
    }

    public static final class a {
        private a() {
        }

        /** Zooms to a resolution on the focus. */
        public static void a(g renderer, double resolution, GeoPoint focus, CameraCollision collision, boolean animate) {
            renderer.move(focus, resolution, null, null, animate);
        }

        /** Brings the focus to the screen point: the stand-in centres it. */
        public static void a(g renderer, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(focus, null, null, null, animate);
        }

        /** Zooms by a factor about the focus. */
        public static void a(g renderer, double zoom, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(null, renderer.resolution() / zoom, null, null, animate);
        }

        /** Zooms by a factor. */
        public static void a(g renderer, double zoom, CameraCollision collision, boolean animate) {
            renderer.move(null, renderer.resolution() / zoom, null, null, animate);
        }

        /** Pans by screen pixels: the point tx right and ty down of the centre becomes the centre. */
        public static void a(g renderer, float tx, float ty, CameraCollision collision, boolean animate) {
            MapSceneModel model = renderer.getMapSceneModel(false, null);
            GeoPoint centre = model.mapProjection.inverse(model.camera.d, null);
            double dy = Math.toDegrees(ty * renderer.resolution() / 6371008.8);
            double dx = Math.toDegrees(tx * renderer.resolution() / 6371008.8) / Math.cos(Math.toRadians(centre.getLatitude()));
            renderer.move(new GeoPoint(centre.getLatitude() - dy, centre.getLongitude() + dx), null, null, null, animate);
        }

        /** Zooms by a factor on the focus. */
        public static void b(g renderer, double zoom, GeoPoint focus, CameraCollision collision, boolean animate) {
            renderer.move(focus, renderer.resolution() / zoom, null, null, animate);
        }

        public static void b(g renderer, double resolution, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(null, resolution, null, null, animate);
        }

        public static void c(g renderer, double rotation, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(null, null, rotation, null, animate);
        }

        public static void d(g renderer, double rotation, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(null, null, rotation, null, animate);
        }

        public static void e(g renderer, double tilt, GeoPoint focus, float x, float y, CameraCollision collision, boolean animate) {
            renderer.move(null, null, null, tilt, animate);
        }
    }

    public static final class c {
        private c() {
        }

        /** Pans the map to the point. */
        public static void a(g renderer, GeoPoint point, boolean animate) {
            renderer.move(point, null, null, null, animate);
        }

        public static void a(g renderer, double rotation, boolean animate) {
            renderer.move(null, null, rotation, null, animate);
        }

        public static void b(g renderer, double tilt, boolean animate) {
            renderer.move(null, null, null, tilt, animate);
        }

        public static void c(g renderer, double resolution, boolean animate) {
            renderer.move(null, resolution, null, null, animate);
        }
    }
}
