// Stand-in for the host's MGRS point (com.galdetix.coremap.maps.coords.MGRSPoint): computed by mil.nga:mgrs.
package com.galdetix.coremap.maps.coords;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

public class MGRSPoint {
    private final MGRS mgrs;

    public MGRSPoint(double latitude, double longitude) {
        this.mgrs = MGRS.from(Point.point(longitude, latitude));
    }

    /** Zone number and band letter, e.g. "30U". */
    public String getZoneDescriptor() {
        return mgrs.getZone() + String.valueOf(mgrs.getBand());
    }

    /** The 100 km square letters, e.g. "XC". */
    public String getGridDescriptor() {
        return mgrs.getColumnRowId();
    }

    public String getEastingDescriptor() {
        return String.format("%05d", mgrs.getEasting());
    }

    public String getNorthingDescriptor() {
        return String.format("%05d", mgrs.getNorthing());
    }

    public UTMPoint toUTMPoint(UTMPoint result) {
        return new UTMPoint(mgrs.toUTM(), getZoneDescriptor());
    }
}
