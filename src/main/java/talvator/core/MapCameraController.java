/*
 * Moves the map camera for the ShapeRenderer contract by forwarding to CameraController's static
 * helpers with the MapView's renderer. The MapView is the only state. Methods that take a screen
 * position first ray-cast it to a GeoPoint with renderer.inverse. On a hit they call the helper
 * variant that also takes that point and pixel; when the result is InverseResult.None they fall
 * back to a variant without them. Pans use CameraCollision.Ignore, zoomBy may use Abort depending
 * on the factor, and the other anchored moves use AdjustFocus. The fit methods turn the view's
 * width into a pixel padding and hand the points, padding and view height to a utility.
 */
package talvator.core;

import android.graphics.PointF;
import android.view.View;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.CameraController;
import com.galdetix.map.Globe;
import com.galdetix.map.MapSceneModel;
import com.galdetix.map.RenderSurface;
import com.galdetix.math.PointD;

import gov.tak.api.engine.map.IMapRendererEnums;

import java.util.Collection;

@UsageNote("Use of MapView and static use of ATAKUtilities")
class MapCameraController implements ShapeRenderer {

    private final MapView mapView;

    MapCameraController(MapView mapView) {
        this.mapView = mapView;
    }

    private void zoomToCollection(Collection<GeoPoint> points, int padding) {
        View view = mapView;
        // The view's height is passed alongside the padding computed by each caller.
        int fitHeight = view.getHeight();
        GeoPoint[] pointArray = points.toArray(new GeoPoint[0]);
        com.galdetix.android.util.b.a(mapView, pointArray, padding, fitHeight);
    }

    @Override
    public void zoomToFit(Collection<GeoPoint> points) {
        View view = mapView;
        // Padding is two thirds of the view width, rounded, e.g. a 1080 px wide view gives 720.
        var newPadding = (int)Math.round(view.getWidth() * 2.0 / 3.0);
        zoomToCollection(points, newPadding);
    }

    @Override
    public void tiltTo(double tilt, boolean animate) {
        CameraController.c.b(mapView.getRenderer3(), tilt, animate);
    }

    @Override
    public void zoomTo(double resolution, GeoPoint focus, boolean animate) {
        CameraController.a.a(mapView.getRenderer3(), resolution, focus, IMapRendererEnums.CameraCollision.AdjustFocus, animate);
    }

    @Override
    public void drawPolygonWithRadius(Collection<GeoPoint> geoPoints, double radius) {
        View view = mapView;
        // Padding is round(width * 2 / radius), e.g. width 1080 and radius 100 gives 21.6, rounded
        // to 22. A radius of 0 is special-cased to padding 0, which avoids dividing by zero.
        int calculatedPadding = radius == 0 ? 0 : (int)Math.round(view.getWidth() * 2.0 / radius);
        zoomToCollection(geoPoints, calculatedPadding);
    }

    @Override
    public void panZoomTo(GeoPoint point, double resolution, boolean animate) {
        // Centres first, then applies the resolution, with the same flag for both steps.
        setCenterPoint(point, animate);
        CameraController.c.c(mapView.getRenderer3(), resolution, animate);

    }

    @Override
    public void panTo(GeoPoint focus, float x, float y, boolean animate) {
        // Ignore collision mode, so the pan is applied as requested.
        CameraController.a.a(mapView.getRenderer3(), focus, x, y, IMapRendererEnums.CameraCollision.Ignore, animate);
    }

    @Override
    public void zoomTo(double resolution, boolean animate) {
        CameraController.c.c(mapView.getRenderer3(), resolution, animate);
    }

    @Override
    public void zoomBy(double factor, float x, float y, boolean animate) {
        var renderer = mapView.getRenderer3();
        // When the scene camera's f value is above -90, 3 is passed as the inverse call's fourth
        // argument, otherwise 0. rotateBy applies the same rule, while setRotation and the pixel
        // zoomRotateTiltTo always pass 0.
        var offset = renderer.getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft).camera.f > -90d ? 3 : 0;
        var point = GeoPoint.createMutable();
        // A factor above 1 aborts on collision. Otherwise the focus is adjusted.
        var behavior = factor > 1d ? IMapRendererEnums.CameraCollision.Abort : IMapRendererEnums.CameraCollision.AdjustFocus;
        var pointResult = renderer.inverse(
                new PointD(x, y),
                point,
                IMapRendererEnums.InverseMode.RayCast,
                offset,
                IMapRendererEnums.DisplayOrigin.UpperLeft);

        // A hit uses the overload that also receives the hit point and the screen position. A miss
        // falls back to the overload with only the factor.
        if (pointResult != IMapRendererEnums.InverseResult.None)
            CameraController.a.a(renderer, factor, point, x, y, behavior, animate);
        else
            CameraController.a.a(renderer, factor, behavior, animate);
    }

    @Override
    public void zoomBy(double factor, GeoPoint focus, boolean animate) {
        // A positive factor aborts on collision. Zero or a negative factor adjusts the focus.
        var behavior = factor > 0d ? IMapRendererEnums.CameraCollision.Abort : IMapRendererEnums.CameraCollision.AdjustFocus;
        CameraController.a.b(mapView.getRenderer3(), factor, focus, behavior, animate);
    }

    @Override
    public void panBy(float x, float y, boolean animate) {
        CameraController.a.a(mapView.getRenderer3(), x, y, IMapRendererEnums.CameraCollision.Ignore, animate);
    }

    @Override
    public void zoomRotateTiltTo(double newResolution, double newRotation, double newTilt, GeoPoint tiltCenter, boolean isAnimated) {
        // A null tiltCenter makes the whole call do nothing.
        if (tiltCenter != null) {
            com.galdetix.map.g renderer = mapView.getRenderer3();
            // Projects tiltCenter to screen coordinates in the current scene, so the same pixel
            // anchors all three steps below.
            PointF centroid = renderer.getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft).forward(tiltCenter, (PointF)null);
            IMapRendererEnums.CameraCollision behavior = IMapRendererEnums.CameraCollision.AdjustFocus;
            // The steps run in a fixed order: tilt, then rotation, then resolution, each anchored
            // on tiltCenter and its pixel.
            CameraController.a.e(renderer, newTilt, tiltCenter, centroid.x, centroid.y, behavior, isAnimated);

            CameraController.a.c(renderer, newRotation, tiltCenter, centroid.x, centroid.y, behavior, isAnimated);

            // newResolution is not passed as given. It is converted with Globe.getMapResolution
            // using the render surface's DPI.
            double targetResolution = Globe.getMapResolution(((RenderSurface)renderer.getRenderContext().getRenderSurface()).getDpi(), newResolution);
            CameraController.a.b(renderer, targetResolution, tiltCenter, centroid.x, centroid.y, behavior, isAnimated);

        }
    }

    @Override
    public void drawBox(float width, float length, double scaleFactor, boolean animate) {
        // metric is the map scale divided by scaleFactor, and both offsets are multiplied by it.
        // For example, scale 0.5 and scaleFactor 2 give 0.25, so a width of 100 pans by 25.
        double metric = mapView.getMapScale() / scaleFactor;
        panBy((float)(width * metric), (float)(length * metric), animate);
    }

    @Override
    public void setRotation(double newRotation, float px, float py, boolean animate) {
        var renderer = mapView.getRenderer3();
        var sceneModel = renderer.getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft);
        var point = GeoPoint.createMutable();
        var pointResult = renderer.inverse(
                new PointD(px, py),
                point,
                IMapRendererEnums.InverseMode.RayCast,
                0,
                IMapRendererEnums.DisplayOrigin.UpperLeft);

        // On a miss, the value passed is 90 plus newRotation plus the camera's f, e.g. f of -60
        // and newRotation 10 gives 40.
        if (pointResult != IMapRendererEnums.InverseResult.None)
            CameraController.a.d(renderer, newRotation, point, px, py, IMapRendererEnums.CameraCollision.AdjustFocus, animate);
        else
            CameraController.c.b(renderer, 90.0 + newRotation + sceneModel.camera.f, animate);
    }

    @Override
    public void zoomRotateTiltTo(double newResolution, double newRotation, double newTilt, float pX, float pY, boolean isAnimated) {
        com.galdetix.map.g renderer = mapView.getRenderer3();
        GeoPoint point = GeoPoint.createMutable();
        PointD p = new PointD(pX, pY);
        IMapRendererEnums.InverseResult res = renderer.inverse(p, point, IMapRendererEnums.InverseMode.RayCast, 0, IMapRendererEnums.DisplayOrigin.UpperLeft);
        IMapRendererEnums.CameraCollision behavior = IMapRendererEnums.CameraCollision.AdjustFocus;
        // Same tilt, rotation, resolution order as the GeoPoint overload. A hit anchors each step
        // on the ray-cast point; a miss uses the unanchored helpers in the same order.
        if (res != IMapRendererEnums.InverseResult.None) {
            CameraController.a.e(renderer, newTilt, point, pX, pY, behavior, isAnimated);

            CameraController.a.c(renderer, newRotation, point, pX, pY, behavior, isAnimated);

            double targetResolution = Globe.getMapResolution(((RenderSurface)renderer.getRenderContext().getRenderSurface()).getDpi(), newResolution);
            CameraController.a.b(renderer, targetResolution, point, pX, pY, behavior, isAnimated);
        } else {
            CameraController.c.b(renderer, newTilt, isAnimated);

            CameraController.c.a(renderer, newRotation, isAnimated);

            // Both branches convert the resolution with the surface DPI before applying it.
            double targetResolution = Globe.getMapResolution(((RenderSurface)renderer.getRenderContext().getRenderSurface()).getDpi(), newResolution);

            CameraController.c.c(renderer, targetResolution, isAnimated);
        }
    }

    @Override
    public void panZoomRotateTo(GeoPoint point, double resolution, double rotation, boolean animate) {
        // The flag reaches panZoomTo, then the rotation is applied with the same flag.
        panZoomTo(point, resolution, animate);
        CameraController.c.a(mapView.getRenderer3(), rotation, animate);
    }

    @Override
    public void tiltRotateTo(double tilt, double rotation, boolean animate) {
        com.galdetix.map.g renderer = mapView.getRenderer3();
        MapSceneModel sceneModel = renderer.getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft);
        // Re-aims at the point under the current camera with the current gsd, changing only
        // rotation and tilt.
        GeoPoint currentPoint = sceneModel.mapProjection.inverse(sceneModel.camera.d, (GeoPoint)null);
        renderer.lookAt(currentPoint, sceneModel.gsd, rotation, tilt, animate);
    }

    @Override
    public void rotateBy(double rotation, float x, float y, boolean animate) {
        var renderer = mapView.getRenderer3();
        var sceneModel = renderer.getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft);
        // Same f-based choice of the inverse argument as in zoomBy.
        var offset = sceneModel.camera.f > -90d ? 3 : 0;
        var point = GeoPoint.createMutable();
        var pointResult = renderer.inverse(
                new PointD(x, y),
                point,
                IMapRendererEnums.InverseMode.RayCast,
                offset,
                IMapRendererEnums.DisplayOrigin.UpperLeft);

        // rotation is relative: it is added to the camera's current g value before the call, e.g.
        // g 30 plus rotation 15 passes 45.
        if (pointResult != IMapRendererEnums.InverseResult.None)
            CameraController.a.c(renderer, rotation + sceneModel.camera.g, point, x, y, IMapRendererEnums.CameraCollision.AdjustFocus, animate);
        else
            CameraController.c.a(renderer, rotation + sceneModel.camera.g, animate);
    }

    @Override
    public void rotateTo(double rotation, boolean animate) {
        // Unlike rotateBy, the rotation is passed as given, with nothing added.
        CameraController.c.a(mapView.getRenderer3(), rotation, animate);
    }
    @Override
    public void setCenterPoint(GeoPoint point, boolean animate) {
        // panZoomTo relies on this for its centring step.
        CameraController.c.a(mapView.getRenderer3(), point, animate);

    }
}
