// Stand-in for the host's CoT event (com.galdetix.coremap.cot.event.CotEvent): holds the fields and writes them as CoT XML.
package com.galdetix.coremap.cot.event;

import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.io.Serializable;

public class CotEvent implements Serializable {
    private String uid;
    private String type;
    private String how;
    private CoordinatedTime time;
    private CoordinatedTime start;
    private CoordinatedTime stale;
    private CotPoint point;
    private CotDetail detail;

    public String getUID() { return uid; }
    public void setUID(String uid) { this.uid = uid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHow() { return how; }
    public void setHow(String how) { this.how = how; }
    public void setTime(CoordinatedTime time) { this.time = time; }
    public void setStart(CoordinatedTime start) { this.start = start; }
    public void setStale(CoordinatedTime stale) { this.stale = stale; }
    public CotPoint getPoint() { return point; }
    public CotPoint getCotPoint() { return point; }
    public void setPoint(CotPoint point) { this.point = point; }
    public CotDetail getDetail() { return detail; }
    public void setDetail(CotDetail detail) { this.detail = detail; }

    /** The event as CoT XML. */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("<?xml version='1.0' encoding='UTF-8' standalone='yes'?><event version='2.0'");
        CotDetail.attr(b, "uid", uid);
        CotDetail.attr(b, "type", type);
        CotDetail.attr(b, "time", time);
        CotDetail.attr(b, "start", start);
        CotDetail.attr(b, "stale", stale);
        CotDetail.attr(b, "how", how);
        b.append('>');
        if (point != null) b.append(point);
        if (detail != null) b.append(detail);
        return b.append("</event>").toString();
    }
}
