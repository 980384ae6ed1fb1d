package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Collection;

/**
 * Rendering contract for shapes on geographic points. Most methods take a trailing notify flag;
 * the two collection-based draw methods do not.
 */
public interface ShapeRenderer {
    void drawPolyline(Collection<GeoPoint> points);

    void setAzimuth(double azimuth, boolean notify);

    /**
     * The argument order is radius then center, the reverse of drawCircle.
     */
    void drawCircleAt(double radius, GeoPoint center, boolean notify);

    void drawPolygonWithRadius(Collection<GeoPoint> points, double radius);

    /**
     * The argument order is center then radius, the reverse of drawCircleAt.
     */
    void drawCircle(GeoPoint center, double radius, boolean notify);

    void drawEllipse(GeoPoint center, float width, float height, boolean notify);

    void setBearing(double bearing, boolean notify);

    void drawArc(double radius, float startAngle, float sweepAngle, boolean notify);

    void drawSector(double radius, GeoPoint center, boolean notify);

    void setSize(float width, float height, boolean notify);

    void drawRing(double innerRadius, double outerRadius, double angle, GeoPoint center, boolean notify);

    void drawBox(float width, float height, double angle, boolean notify);

    void setRotation(double angle, float x, float y, boolean notify);

    void drawCylinder(double radius, double height, double angle, float x, float y, boolean notify);

    void drawOrbit(GeoPoint center, double radius, double angle, boolean notify);

    void setRange(double min, double max, boolean notify);

    void drawRectangle(double angle, float width, float height, boolean notify);

    void setHeight(double height, boolean notify);

    void setCenterPoint(GeoPoint point, boolean notify);
}
