// Stand-in for the host's angle unit (com.galdetix.coremap.conversions.Angle).
package com.galdetix.coremap.conversions;

public enum Angle {
    DEGREE, RADIAN, MIL
}
