// Stand-in for the host's UTM point (com.galdetix.coremap.maps.coords.UTMPoint): computed by mil.nga:mgrs.
package com.galdetix.coremap.maps.coords;

import mil.nga.mgrs.utm.UTM;

public class UTMPoint {
    private final UTM utm;
    private final String zone;

    UTMPoint(UTM utm, String zone) {
        this.utm = utm;
        this.zone = zone;
    }

    /** Zone number and band letter, e.g. "30U". */
    public String getZoneDescriptor() {
        return zone;
    }

    /** Whole metres. */
    public String getEastingDescriptor() {
        return String.valueOf((long) utm.getEasting());
    }

    public String getNorthingDescriptor() {
        return String.valueOf((long) utm.getNorthing());
    }
}
