package talvator.core;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.aj;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * A map tool that, while running, takes map and item clicks for itself and shows a prompt.
 */
public abstract class MapSelectionToolBase extends com.galdetix.android.toolbar.c {

	protected MapSelectionToolBase(MapView mapView, String identifier) {
		super(mapView, identifier);
	}

	public abstract void unregister();

	protected void startSelection(LabelSink labels, MapViewFacade mapView, MapEventConfigurator configurator,
			aj.a listener, String title) {
		labels.showPrompt(title);
		configurator.configureListeners(mapView.getMapEventDispatcher());
		mapView.getMapEventDispatcher().c("map_click", listener);
		mapView.getMapEventDispatcher().c("item_click", listener);
	}

	protected void stopSelection(LabelSink labels, MapViewFacade mapView, MapEventConfigurator configurator,
			aj.a listener) {
		mapView.getMapEventDispatcher().d("map_click", listener);
		mapView.getMapEventDispatcher().d("item_click", listener);
		configurator.resetListeners(mapView.getMapEventDispatcher());
		labels.clearLabels();
	}

	/** The map point of a click: the clicked item's point, else the point under the screen position. */
	protected GeoPoint resolvePoint(com.galdetix.android.maps.ai event, MapViewFacade mapView) {
		if (event.b() instanceof com.galdetix.android.maps.ay) {
			return ((com.galdetix.android.maps.ay) event.b()).getPoint();
		}
		return mapView.pointAtScreen(event.getPointF().x, event.getPointF().y).get();
	}
}
