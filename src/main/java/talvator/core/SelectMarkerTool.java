/*
 * A marker selection tool that reacts only to map items whose type starts with the given marker
 * type. A match is passed to the selection listener, if there is one, and then the tool asks to
 * end. Any other event leaves the tool active.
 */
package talvator.core;

import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.am;
import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;

public class SelectMarkerTool extends MarkerSelectorTool {

    static final String PROMPT = "Select a marker on the map";

    private final String markerType;

    public SelectMarkerTool(
            MapViewFacade mapView, LabelSink statusLabel, DestroyableRegister eventRegister,
            ToolManagerBroadcastReceiver toolManagerReceiver, String markerType
    ) {
        super(mapView, statusLabel, eventRegister, toolManagerReceiver);
        this.markerType = markerType;
    }

    @Override
    public void onMapEvent(ai event) {
        am item = event.b();
        // Items with no type are skipped before startsWith is called, which would otherwise fail
        // on null.
        if (item != null && item.getType() != null &&
                item.getType().startsWith(markerType)) {
            if (selectionListener != null) {
                selectionListener.onMapItem(event);
            }
            requestEndTool();
        }
    }
}
