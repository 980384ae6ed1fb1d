// Stand-in for the host's CoT event factory (com.galdetix.android.importexport.e): a map item as a CoT event.
package com.galdetix.android.importexport;

import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ay;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;
import com.galdetix.coremap.maps.time.CoordinatedTime;

public class e {
    /** The item as a CoT event, or null when it has no point. */
    public static CotEvent a(am item) {
        if (!(item instanceof ay) || ((ay) item).getPoint() == null) return null;
        CotEvent event = new CotEvent();
        event.setUID(item.getUID());
        event.setType(item.getType());
        event.setHow("h-g-i-g-o");
        CoordinatedTime now = new CoordinatedTime();
        event.setTime(now);
        event.setStart(now);
        event.setStale(now);
        event.setPoint(new CotPoint(((ay) item).getPoint()));
        event.setDetail(new CotDetail());
        return event;
    }
}
