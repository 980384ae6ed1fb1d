package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Collection;

/**
 * Camera moves of the map: pan, zoom, rotate and tilt. Most methods take a trailing animate flag;
 * the two collection-based methods do not.
 */
public interface ShapeRenderer {
    void zoomToFit(Collection<GeoPoint> points);

    void tiltTo(double tilt, boolean animate);

    /**
     * The argument order is resolution then focus, the reverse of panZoomTo.
     */
    void zoomTo(double resolution, GeoPoint focus, boolean animate);

    void drawPolygonWithRadius(Collection<GeoPoint> points, double radius);

    /**
     * The argument order is point then resolution, the reverse of zoomTo.
     */
    void panZoomTo(GeoPoint point, double resolution, boolean animate);

    void panTo(GeoPoint focus, float x, float y, boolean animate);

    void zoomTo(double resolution, boolean animate);

    void zoomBy(double factor, float x, float y, boolean animate);

    void zoomBy(double factor, GeoPoint focus, boolean animate);

    void panBy(float x, float y, boolean animate);

    void zoomRotateTiltTo(double resolution, double rotation, double tilt, GeoPoint focus, boolean animate);

    void drawBox(float width, float height, double angle, boolean animate);

    void setRotation(double angle, float x, float y, boolean animate);

    void zoomRotateTiltTo(double resolution, double rotation, double tilt, float x, float y, boolean animate);

    void panZoomRotateTo(GeoPoint point, double resolution, double rotation, boolean animate);

    void tiltRotateTo(double tilt, double rotation, boolean animate);

    void rotateBy(double rotation, float x, float y, boolean animate);

    void rotateTo(double rotation, boolean animate);

    void setCenterPoint(GeoPoint point, boolean animate);
}
