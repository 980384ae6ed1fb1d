// Stand-in for the host's coordinate display formats (com.galdetix.coremap.conversions.CoordinateFormat).
package com.galdetix.coremap.conversions;

public enum CoordinateFormat {
    MGRS, DD
}
