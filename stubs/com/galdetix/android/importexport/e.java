// Stand-in for the host's CoT export (com.galdetix.android.importexport.e): a(item) is the item as a CoT event, null
// without a point.
package com.galdetix.android.importexport;

import com.galdetix.android.maps.ay;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;

public final class e {
    private e() {
    }

    public static CotEvent a(ay item) {
        return item.getPoint() == null ? null
                : new CotEvent(new CotPoint(item.getPoint().getLatitude(), item.getPoint().getLongitude()));
    }
}
