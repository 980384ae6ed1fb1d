/*
 * Defines a sender of CotEvent objects, with listener callbacks for success and failure.
 * Implementers supply sendEvent and addListener. The default methods turn a UID or a map item into
 * an event through CotEventConverter and pass it to sendEvent. When the lookup or the conversion
 * returns null, they log and send nothing.
 */
package talvator.core;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.log.Log;

public interface CotSender extends Disposable {
    void sendEvent(CotEvent event);
    
    void addListener(Listener listener);

    default void onStart() {
    }

    default void sendItemByUid(String uid) {
        com.galdetix.android.maps.am item = MapView.getMapView().getRootGroup().b(uid);
        if (item != null) {
            sendMapItem(item);
        } else {
            Log.d(getClass().getSimpleName(), "No map item matching " + uid + " found to send.");
        }
    }

    default void sendMapItem(com.galdetix.android.maps.am item) {
        CotEventConverter converter = new CotEventConverter();
        CotEvent event = converter.toCotEvent(item);
        if (event != null) {
            // Only an exact "self" type is rewritten; every other type is sent unchanged.
            if (event.getType().equals("self")) {
                // The self marker type is sent as a friendly ground unit
                event.setType("a-f-G");
            }
            sendEvent(event);
        } else {
            Log.d(getClass().getSimpleName(), "MapItem " + item.getUID() + " is not sendable");
        }
    }

    @Override
    default void dispose() {

    }

    interface Listener {
        void onSent(CotEvent event);
        void onError(CotEvent event, Exception ex);
    }
}
