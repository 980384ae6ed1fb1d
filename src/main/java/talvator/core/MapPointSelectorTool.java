/*
 * Lets the user pick a map point or an existing marker through the tool manager. The constructor
 * registers the tool under a random identifier with the tool manager and with the destroyable
 * register. onToolBegin starts the map selection and marks it active. A map event goes to the
 * point listener as a marker item or a resolved point, and to the location callback, and then the
 * tool is ended. onToolEnd stops the selection, tells the end listener and restarts any paused
 * lifecycle.
 */
package talvator.core;

import android.os.Bundle;

import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.UUID;

public class MapPointSelectorTool extends MapSelectionToolBase
		implements SelectorToolCallbacks, Listener, com.galdetix.android.maps.aj.a, Disposable
{

	private static final String TOOL_TITLE = "Select Location or Existing Marker";
	private static final String TOOL_ID_PREFIX = "GBRMapPointOrMarkerSelectorTool_";

	private final MapViewFacade mapView;
	private final LabelSink labelSink;
	private final ToolManagerBroadcastReceiver toolManager;
	private final MapEventConfigurator eventConfigurator;

	private MapMarkerCallback pointListener;

	private SelectionStateListener endListener;

	private boolean selectionActive;

	private LocationCallback locationCallback;
	private Lifecycle lifecycle;

	public MapPointSelectorTool(final MapViewFacade mapView,
			final DestroyableRegister destroyableRegister, final LabelSink labelSink,
			final ToolManagerBroadcastReceiver toolManager,
			final MapEventConfigurator eventConfigurator)
	{
		// A random UUID suffix gives each instance its own tool identifier, so two selectors never
		// collide in the tool manager.
		super(mapView.getMapView(), TOOL_ID_PREFIX + UUID.randomUUID());

		this.mapView = mapView;

		this.labelSink = labelSink;
		this.toolManager = toolManager;
		this.eventConfigurator = eventConfigurator;

		destroyableRegister.register(this);

		this.toolManager.a(getIdentifier(), this);
	}

	@Override
	public void setPointListener(MapMarkerCallback pointChangeListener)
	{
		this.pointListener = pointChangeListener;
	}

	@Override
	public void setLocationCallback(LocationCallback locationCallback)
	{
		this.locationCallback = locationCallback;
	}

	@Override
	public void onStart()
	{
		// The lifecycle passed in through setPausedLifecycle is paused while this tool holds the map.
		// onStop and onToolEnd restart it.
		if (lifecycle != null) {
			lifecycle.stop();
		}

		requestBeginTool();
	}

	@Override
	public void onStop()
	{
		requestEndTool();
		if (lifecycle != null) {
			lifecycle.start();
		}
	}

	@Override
	public void setPausedLifecycle(Lifecycle lifecycle)
	{
		this.lifecycle = lifecycle;
	}

	@Override
	public void unregister()
	{
		this.toolManager.a(getIdentifier());
	}

	public void dispose()
	{
		onToolEnd();
	}

	@Override
	public void setEndListener(SelectionStateListener endListener) {
		this.endListener = endListener;
	}

	@Override
	public void cancelSelection()
	{
		// The flag is captured before ending the tool. When no selection was active, the end
		// listener is told here directly. An active selection is left to report its end through
		// onToolEnd.
		final boolean wasActive = selectionActive;
		requestEndTool();
		if (!wasActive && endListener != null) {
			endListener.onSelectionEnded();
		}
	}

	@Override
	public void beginSelection()
	{
		if (endListener != null) {
			endListener.onSelectionStarted();
		}
		requestBeginTool();
	}

	public void onMapEvent(com.galdetix.android.maps.ai event)
	{
		if (this.pointListener != null)
		{
			// Events whose payload is a marker item go to onItemChanged. Any other event is
			// resolved to a GeoPoint on the map.
			if (event.b() instanceof com.galdetix.android.maps.ar)
			{
				pointListener.onItemChanged((com.galdetix.android.maps.ar) event.b());
			}
			else
			{
				final GeoPoint geopoint = resolvePoint(event, mapView);

				pointListener.onPointChanged(geopoint);
			}
		}

		// The callback is read once into a local, so a concurrent setLocationCallback cannot replace
		// it between the null check and the call.
		LocationCallback callback = locationCallback;
		if (callback != null) {
			callback.onLocation(resolvePoint(event, mapView));
		}

		// Every handled event requests the end of the tool, whether or not any listener was set.
		requestEndTool();
	}

	public boolean onToolBegin(Bundle extras)
	{
		startSelection(labelSink, mapView, eventConfigurator, this, TOOL_TITLE);
		// Read by cancelSelection to choose who notifies the end listener.
		selectionActive = true;

		return true;
	}

	public void onToolEnd()
	{
		stopSelection(labelSink, mapView, eventConfigurator, this);
		selectionActive = false;

		if (endListener != null) {
			endListener.onSelectionEnded();
		}

		// Restarts the lifecycle paused in onStart. This also covers endings through dispose or a
		// map event, not only onStop.
		if (lifecycle != null) {
			lifecycle.start();
		}
	}

}
