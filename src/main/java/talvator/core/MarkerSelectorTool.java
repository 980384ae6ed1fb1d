/*
 * Runs a one-shot map tool that prompts the user to pick a map item and hands the picked item to a
 * selection listener. The constructor registers the tool for disposal and with the tool manager
 * under a random identifier. startTool or startWithPrompt requests the tool, and onToolBegin marks
 * it active, shows the prompt and installs listeners through itemSelector. onToolEnd undoes those
 * steps and notifies the end listener. A map event forwards the item and then requests the end of
 * the tool.
 */
package talvator.core;

import android.os.Bundle;

import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;

import java.util.UUID;

public class MarkerSelectorTool extends com.galdetix.android.toolbar.c implements com.galdetix.android.maps.aj.a, Disposable {
    static final String TOOL_IDENTIFIER_PREFIX = "GBRMarkerSelectorTool_";
    static final String DEFAULT_PROMPT = "Select a marker on the map";

    private ToolEndListener endListener;
    private final ToolManagerBroadcastReceiver toolManager;
    /**
     * When null, DEFAULT_PROMPT is shown. A prompt set by startWithPrompt stays in place for later
     * startTool calls until cancelSelection clears it.
     */
    private String prompt;
    private boolean active = false;
    final MapViewFacade mapView;
    final LabelSink promptView;
    final MapEventConfigurator itemSelector;
    MapItemCallback selectionListener;

    public MarkerSelectorTool(MapViewFacade mapView, LabelSink promptView, DestroyableRegister destroyableRegister, ToolManagerBroadcastReceiver toolManager) {
        //generate unique identifier for tool
        super(mapView.getMapView(), TOOL_IDENTIFIER_PREFIX + UUID.randomUUID());
        this.mapView = mapView;
        this.promptView = promptView;
        this.toolManager = toolManager;
        this.itemSelector = new MapEventConfigurator();
        destroyableRegister.register(this);
        toolManager.a(this.getIdentifier(), this);
    }

    private String getPrompt() {
        return prompt != null ? prompt : DEFAULT_PROMPT;
    }

    @Override
    public void unregisterFromToolManager() {
        toolManager.a(getIdentifier());
    }

    @Override
    public void dispose() {
        // Calls onToolEnd directly instead of requesting the end, so the listeners are reset and
        // the end listener fires.
        onToolEnd();
    }

    public void cancelSelection() {
        prompt = null;
        requestEndTool();
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void startTool() {
        requestBeginTool();
    }

    public void startWithPrompt(String prompt) {
        this.prompt = prompt;
        startTool();
    }

    public void setEndListener(ToolEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onMapEvent(com.galdetix.android.maps.ai aiMapItem) {
        // The listener is optional; with none set, the event still ends the tool.
        if(selectionListener != null)
            selectionListener.onMapItem(aiMapItem);

        requestEndTool();
    }

    @Override
    protected boolean onToolBegin(Bundle bundle) {
        active = true;
        promptView.showPrompt(getPrompt());
        itemSelector.configureListeners(mapView.getMapEventDispatcher());
        mapView.getMapEventDispatcher().c("item_click", this);
        mapView.getMapTouchController().d(true);
        return true;
    }

    @Override
    protected void onToolEnd() {
        itemSelector.resetListeners(mapView.getMapEventDispatcher());
        promptView.clearLabels();
        active = false;

        if(endListener != null)
            endListener.onToolEnded();
    }

    public void setSelectionListener(MapItemCallback selectionCallback) {
        this.selectionListener = selectionCallback;
    }
}
