/*
 * Adapts a MapView to the MapViewFacade interface, mostly by one-line delegation to the view, its
 * renderer, its event dispatcher and its overlay manager. Projection and camera queries go through
 * a MapSceneModel fetched from the renderer on every call, so results follow the current view
 * without any caching. A few methods add logic of their own: boundsAround turns a pixel radius
 * into a geographic box, and the overlay factories construct an overlay, register it with the
 * overlay manager and hand it back.
 */
package talvator.core;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.bb;
import com.galdetix.android.maps.bk;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.GaldeTixView;
import com.galdetix.map.MapSceneModel;
import com.galdetix.map.layer.Layer;
import com.galdetix.map.opengl.GLAntiMeridianHelper;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

import gov.tak.api.engine.map.IMapRendererEnums;

import java.util.List;

/**
 * Passes each MapViewFacade call to the single MapView given at construction. The camera
 * controller is built once and returned from getCameraController.
 */
class MapViewAdapter implements MapViewFacade {

  /**
   * Every facade call ends up on this view; it is fixed for the adapter's lifetime.
   */
  private final MapView mapView;

  private final ShapeRenderer cameraController;

  MapViewAdapter(MapView mapView) {
    this.mapView = mapView;
    this.cameraController = new MapCameraController(mapView);
  }

  /**
   * Asks the renderer for a scene model with its display origin at the upper left, so screen y
   * grows downward; each call makes a new query rather than reusing a stored model.
   */
  private MapSceneModel getSceneModel() {
    return this.mapView.getRenderer3().getMapSceneModel(false, IMapRendererEnums.DisplayOrigin.UpperLeft);
  }

  /**
   * Builds a geographic box centred on point whose half-size matches a diagonal screen offset,
   * with wrapping taken from continuous scrolling.
   */
  @Override
  public GeoBounds boundsAround(GeoPoint point, double pixelRadius) {
    PointF screenPoint = this.mapView.forward(point);
    // The offset is the diagonal of a square with side pixelRadius: a radius of 10 px gives about
    // 14.14 px, added to both x and y.
    double offset = Math.hypot(pixelRadius, pixelRadius);
    // Inverting the shifted screen point gives a corner whose distance from point on each axis
    // sizes the box; get() takes the GeoPoint out of the metadata result.
    GeoPoint corner = this.pointAtScreen((float) (screenPoint.x + offset), (float) (screenPoint.y + offset)).get();
    // Absolute values keep the box symmetric whichever way the screen axes map; a corner 0.02
    // degrees south and 0.03 east of point gives latitude ±0.02 and longitude ±0.03 around it.
    double latDelta = Math.abs(corner.getLatitude() - point.getLatitude());
    double lonDelta = Math.abs(corner.getLongitude() - point.getLongitude());
    GeoBounds bounds = new GeoBounds(point.getLatitude() + latDelta, point.getLongitude() - lonDelta,
        point.getLatitude() - latDelta, point.getLongitude() + lonDelta);
    // Wrapping across the 180th meridian follows the map's continuous-scroll setting.
    bounds.setWrap180(this.mapView.isContinuousScrollEnabled());
    return bounds;
  }

  @Override
  public double getFramerate() {
    return this.mapView.getFramerate();
  }

  @Override
  public Object lookupProperty(String key) {
    return this.mapView.b(key);
  }

  @Override
  public PointD getFocusPoint() {
    return this.getCamera().c;
  }

  @Override
  public void setRelativeScaling(float scaling) {
    this.mapView.setRelativeScaling(scaling);
  }

  /**
   * Screen-to-geographic conversion uses the MapView's own inverse, not the scene model projection
   * that toGeoPoint uses.
   */
  @Override
  public GeoPointMetaData pointAtScreen(float x, float y) {
    return this.mapView.inverse(x, y);
  }

  @Override
  public void insertLayer(MapView.a stack, int index, Layer layer) {
    this.mapView.a(stack, index, layer);
  }

  @Override
  public GLAntiMeridianHelper getAntiMeridianHelper() {
    return this.mapView.getIDLHelper();
  }

  @Override
  public boolean isNavigating() {
    return this.mapView.a();
  }

  @Override
  public void registerListener(String eventType, com.galdetix.android.maps.aj.a listener) {
    this.mapView.getMapEventDispatcher().c(eventType, listener);
  }

  @Override
  public MapView getMapView() {
    return this.mapView;
  }

  @Override
  public void unregisterListener(String eventType, com.galdetix.android.maps.aj.a listener) {
    this.mapView.getMapEventDispatcher().d(eventType, listener);
  }

  @Override
  public ShapeRenderer getCameraController() {
    return this.cameraController;
  }

  @Override
  public com.galdetix.map.g getRenderSurface() {
    return this.mapView.getRenderer3();
  }

  @Override
  public void addOnMapMovedListener(GaldeTixView.h listener) {
    this.mapView.addOnMapMovedListener(listener);
  }

  /**
   * Reads the display density from the view's resources on each call, e.g. 2.0 on a screen with
   * twice the baseline pixel density.
   */
  @Override
  public double getDensity() {
    return this.mapView.getResources().getDisplayMetrics().density;
  }

  @Override
  public void setSelfMarker(com.galdetix.android.maps.ar marker) {
    this.mapView.setSelfMarker(marker);
  }

  @Override
  public void removeOnMapMovedListener(GaldeTixView.h listener) {
    this.mapView.removeOnMapMovedListener(listener);
  }

  @Override
  public void removeLayer(MapView.a stack) {
    this.mapView.a(stack);
  }

  @Override
  public boolean removeTouchListenerIfPresent(View.OnTouchListener listener) {
    return this.mapView.b(listener);
  }

  @Override
  public void setProperty(String key, Object value) {
    this.mapView.setComponentExtra(key, value);
  }

  /**
   * Static lookup on MapView, so the result does not depend on which view this adapter wraps.
   */
  @Override
  public String getDeviceUid() {
    return MapView.getDeviceUid();
  }

  @Override
  public void hideLayer(MapView.a stack) {
    this.mapView.b(stack);
  }

  /**
   * Taken from a newly fetched scene model, so each call reflects the renderer's current camera.
   */
  @Override
  public com.galdetix.map.c getCamera() {
    return this.getSceneModel().camera;
  }

  @Override
  public com.galdetix.android.overlay.c findOverlay(String overlayId) {
    return this.mapView.getMapOverlayManager().a(overlayId);
  }

  @Override
  public void addGenericMotionListener(View.OnGenericMotionListener listener) {
    this.mapView.a(listener);
  }

  @Override
  public List<Layer> getLayers(MapView.a stack) {
    return this.mapView.c(stack);
  }

  @Override
  public void removeLayer(MapView.a stack, Layer layer) {
    this.mapView.b(stack, layer);
  }

  @Override
  public void postInvalidate() {
    this.mapView.postInvalidate();
  }

  /**
   * Constructs a new overlay for the group and filter and stores iconUri as metadata on its root
   * group before passing it to the overlay manager, so the value is already in place at
   * registration.
   */
  @Override
  public com.galdetix.android.overlay.a createOverlay(com.galdetix.android.maps.ak group,
      com.galdetix.android.user.d.f filter, String iconUri) {
    com.galdetix.android.overlay.b overlay = new com.galdetix.android.overlay.b(this.mapView, group, filter);
    overlay.getRootGroup().setMetaString("iconUri", iconUri);
    this.mapView.getMapOverlayManager().g(overlay);
    return overlay;
  }

  @Override
  public bk getMapData() {
    return this.mapView.getMapData();
  }

  /**
   * A new HostContext is created from the view's Android context on every call.
   */
  @Override
  public HostContext getHostContext() {
    return HostContext.create(this.mapView.getContext());
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return this.mapView.dispatchKeyEvent(event);
  }

  /**
   * Uses the scene model's map projection, the inverse of toScreenPoint; null is passed as the
   * result argument.
   */
  @Override
  public GeoPoint toGeoPoint(PointD point) {
    return this.getSceneModel().mapProjection.inverse(point, (GeoPoint) null);
  }

  @Override
  public com.galdetix.android.maps.ar getSelfMarker() {
    return this.mapView.getSelfMarker();
  }

  @Override
  public GeoPointMetaData getCenterPoint() {
    return this.mapView.getPointWithElevation();
  }

  /**
   * Forward counterpart of toGeoPoint, again through a scene model fetched at call time.
   */
  @Override
  public PointD toScreenPoint(GeoPoint point) {
    return this.getSceneModel().mapProjection.forward(point, (PointD) null);
  }

  @Override
  public void setViewport(double latitude, double longitude, double scale, double rotation,
      double tilt, boolean animate) {
    this.mapView.updateView(latitude, longitude, scale, rotation, tilt, animate);
  }

  @Override
  public com.galdetix.android.maps.am getMapItem(String uid) {
    return this.mapView.a(uid);
  }

  /**
   * Built from the view's geographic corner points, with the continuous-scroll setting passed
   * along as in boundsAround.
   */
  @Override
  public GeoBounds getBounds() {
    return GeoBounds.createFromPoints(this.mapView.getGeoCorners(),
        this.mapView.isContinuousScrollEnabled());
  }

  @Override
  public bb getRootGroup() {
    return this.mapView.getRootGroup();
  }

  /**
   * This and getCenterPoint read different MapView methods: this one the view's center point,
   * getCenterPoint the point with elevation.
   */
  @Override
  public GeoPointMetaData getFocusMetaData() {
    return this.mapView.getCenterPoint();
  }

  @Override
  public void addTouchListener(int index, View.OnTouchListener listener) {
    this.mapView.a(index, listener);
  }

  @Override
  public com.galdetix.android.maps.ap getMapTouchController() {
    return this.mapView.getMapTouchController();
  }

  @Override
  public double getMaxMapTilt() {
    return this.mapView.getMaxMapTilt();
  }

  @Override
  public void setAutoSelectProjection(boolean enabled) {
    this.mapView.setAutoSelectProjection(enabled);
  }

  @Override
  public com.galdetix.map.layer.raster.ab getRasterLayerAt(GeoPoint point) {
    return this.mapView.a(point);
  }

  @Override
  public String getDeviceCallsign() {
    return this.mapView.getDeviceCallsign();
  }

  @Override
  public void addOverlay(com.galdetix.android.overlay.a overlay) {
    this.mapView.getMapOverlayManager().h(overlay);
  }

  @Override
  public double computeScale(double value) {
    return this.mapView.b(value);
  }

  @Override
  public boolean handleMotionEvent(MotionEvent event) {
    return this.mapView.onGenericMotionEvent(event);
  }

  @Override
  public void setProjection(Projection projection) {
    this.mapView.setProjection(projection);
  }

  @Override
  public double getMinMapTilt() {
    return this.mapView.getMinMapTilt();
  }

  @Override
  public double getMaxZoom() {
    return this.mapView.getMapResolution();
  }

  @Override
  public void addKeyListener(View.OnKeyListener listener) {
    this.mapView.a(listener);
  }

  /**
   * Works like createOverlay without the iconUri metadata: each call builds and registers a new
   * overlay rather than looking one up.
   */
  @Override
  public com.galdetix.android.overlay.a getOverlayFor(com.galdetix.android.maps.ak group,
      com.galdetix.android.user.d.f filter) {
    com.galdetix.android.overlay.b overlay = new com.galdetix.android.overlay.b(this.mapView, group, filter);
    this.mapView.getMapOverlayManager().g(overlay);
    return overlay;
  }

  @Override
  public void removeKeyListener(View.OnKeyListener listener) {
    this.mapView.b(listener);
  }

  @Override
  public void removeGenericMotionListener(View.OnGenericMotionListener listener) {
    this.mapView.b(listener);
  }

  @Override
  public void addLayer(MapView.a stack, Layer layer) {
    this.mapView.a(stack, layer);
  }

  @Override
  public Bundle getGPUInfo() {
    return this.mapView.getGPUInfo();
  }

  @Override
  public void removeTouchListener(View.OnTouchListener listener) {
    this.mapView.a(listener);
  }

  @Override
  public void setDeviceCallsign(String callsign) {
    this.mapView.setDeviceCallsign(callsign);
  }

  @Override
  public com.galdetix.android.maps.aj getMapEventDispatcher() {
    return this.mapView.getMapEventDispatcher();
  }
}
