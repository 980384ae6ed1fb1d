/*
 * Swaps a ShapeLayer in and out of one map layer group, tracking the current one in activeLayer.
 * All methods synchronize on the instance, so show, hide and isShowing see a consistent
 * activeLayer.
 */
package talvator.core;

import com.galdetix.android.maps.MapView;

public class LayerToggle {

    private final MapViewFacade mapLayers;
    private final LayerHandler2 layerHandler;
    private ShapeLayer activeLayer;

    public LayerToggle(MapViewFacade mapLayers, LayerHandler2 layerHandler) {
        this.mapLayers = mapLayers;
        this.layerHandler = layerHandler;
    }

    public synchronized void show(ShapeLayer layer) {
        // The handler receives the outgoing layer, which is null on the first call.
        layerHandler.handle(activeLayer);
        mapLayers.addLayer(MapView.a.c, layer);
        layer.setVisible(true);
        // hides the previously active layer before the new one takes its place
        hide();
        activeLayer = layer;
    }

    public synchronized boolean isShowing() {
        boolean contains = mapLayers.getLayers(MapView.a.c).contains(activeLayer);
        // activeLayer counts as showing if it is visible or still present in the group. hide()
        // leaves the field set, so after hide() this depends on those two checks.
        return activeLayer != null && (activeLayer.isVisible() || contains);
    }

    public synchronized void hide() {
        if (activeLayer != null) {
            activeLayer.setVisible(false);
            mapLayers.removeLayer(MapView.a.c, activeLayer);
        }
    }
}
