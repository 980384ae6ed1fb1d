// Stand-in for the host's map renderer (com.galdetix.map.g): the scene of the map view (a plain longitude/latitude plane) and its camera moves.
package com.galdetix.map;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

import gov.tak.api.engine.map.IMapRendererEnums;

public class g extends f implements RenderSurface {
    private static final Projection PLANE = new Projection() {
        @Override
        public PointD forward(GeoPoint point, PointD result) {
            return new PointD(point.getLongitude(), -point.getLatitude());
        }

        @Override
        public GeoPoint inverse(PointD point, GeoPoint result) {
            return new GeoPoint(-point.y, point.x);
        }
    };

    private final MapView mapView;

    public g(MapView mapView) {
        this.mapView = mapView;
    }

    public MapSceneModel getMapSceneModel(boolean instant, IMapRendererEnums.DisplayOrigin origin) {
        MapSceneModel model = new MapSceneModel(PLANE, mapView.getMapResolution());
        model.camera.g = mapView.getMapRotation();
        model.camera.f = mapView.getMapTilt() - 90d;
        model.camera.m = mapView.getMapScale();
        model.camera.d = PLANE.forward(mapView.getPoint().get(), null);
        return model;
    }

    /** The stand-in draws no surface, so no screen point hits the map. */
    public IMapRendererEnums.InverseResult inverse(PointD point, GeoPoint result, IMapRendererEnums.InverseMode mode, int hints, IMapRendererEnums.DisplayOrigin origin) {
        return IMapRendererEnums.InverseResult.None;
    }

    /** Centres the map on the point at the resolution (metres per pixel; 0 keeps it), rotation and tilt. */
    public void lookAt(GeoPoint point, double resolution, double rotation, double tilt, boolean animate) {
        double scale = resolution > 0 ? Globe.getMapResolution(getDpi(), resolution) : mapView.getMapScale();
        mapView.updateView(point.getLatitude(), point.getLongitude(), scale, rotation, tilt, animate);
    }

    /** Moves the camera; a null value stays as it is. */
    void move(GeoPoint point, Double resolution, Double rotation, Double tilt, boolean animate) {
        lookAt(point != null ? point : mapView.getPoint().get(), resolution != null ? resolution : mapView.getMapResolution(),
                rotation != null ? rotation : mapView.getMapRotation(), tilt != null ? tilt : mapView.getMapTilt(), animate);
    }

    double resolution() {
        return mapView.getMapResolution();
    }

    public g getRenderContext() {
        return this;
    }

    public RenderSurface getRenderSurface() {
        return this;
    }

    @Override
    public double getDpi() {
        return mapView.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public int getHeight() {
        return mapView.getHeight();
    }
}
