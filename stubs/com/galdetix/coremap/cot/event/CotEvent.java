// Stand-in for the host's CoT event (com.galdetix.coremap.cot.event.CotEvent): its point.
package com.galdetix.coremap.cot.event;

public class CotEvent {
    private final CotPoint point;

    public CotEvent(CotPoint point) {
        this.point = point;
    }

    public CotPoint getCotPoint() {
        return point;
    }
}
