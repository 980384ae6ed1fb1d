/*
 * Relays a map item's position to a BngViewModel. After register, each point change converts the
 * item to a CotEvent and passes its latitude and longitude to setLocation. dispose unregisters,
 * clears the model's location and drops the item.
 */
package talvator.core;

import com.galdetix.android.maps.ay;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;

public class MapItemLocationListener implements Disposable, ay.a {
    private static final String TAG = "vq";
    private ay mapItem;
    private final BngViewModel presenter;
    private final Logger2 logger;

    public MapItemLocationListener(ay mapItem, BngViewModel presenter, Logger2 logger) {
        this.mapItem = mapItem;
        this.presenter = presenter;
        this.logger = logger;
    }

    /**
     * When no CotEvent can be built, the location is left unchanged and only a verbose log line is
     * written.
     */
    private void pushLocation(ay mapItem) {
        CotEvent cotEvent = com.galdetix.android.importexport.e.a(mapItem);
        if (cotEvent != null) {
            CotPoint location = cotEvent.getCotPoint();
            double lat = location.getLat();
            double lon = location.getLon();
            this.presenter.setLocation(lat, lon);
        } else {
            this.logger.logVerbose(TAG, "Cannot create CotEvent from map item: " + mapItem);
        }

    }

    /**
     * No location is pushed here; the first update arrives with the next point change. Calling
     * this after dispose fails because the item is then null.
     */
    public void register() {
        this.mapItem.addOnPointChangedListener(this);
    }

    public void unregister() {
        ay item = this.mapItem;
        if (item != null) {
            item.removeOnPointChangedListener(this);
        }

    }

    @Override
    public void dispose() {
        this.unregister();
        this.presenter.clearLocation();
        if (this.mapItem != null) {
            this.mapItem = null;
        }

    }

    @Override
    public void onPointChanged(ay item) {
        this.pushLocation(item);
    }
}
