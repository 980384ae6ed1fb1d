/*
 * Returns e.a's result for a map item, first stripping the nevercot metadata from items whose UID
 * contains the JECL.L16 marker.
 */
package talvator.core;

import com.galdetix.coremap.cot.event.CotEvent;

public class CotEventConverter {
    private static final String NEVERCOT_KEY = "nevercot";
    private static final String UID_MARKER = "JECL.L16";

    public CotEvent toCotEvent(com.galdetix.android.maps.am item) {
        if (item.getUID() != null && item.getUID().contains(UID_MARKER)) {
            // The metadata is removed from the caller's own item, so it stays removed after this
            // returns.
            if (item.hasMetaValue(NEVERCOT_KEY)) {
                item.removeMetaData(NEVERCOT_KEY);
            }
        }

        return com.galdetix.android.importexport.e.a(item);
    }
}
