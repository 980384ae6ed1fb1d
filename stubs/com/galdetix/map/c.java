// Stand-in for the host's map camera (com.galdetix.map.c): focus point c, target d, elevation angle f, azimuth g, scale m.
package com.galdetix.map;

import com.galdetix.math.PointD;

public class c {
    public PointD c = new PointD();
    public PointD d = new PointD();
    public double f = -90d;
    public double g;
    /** Map scale. */
    public double m;
}
