// Stand-in for the host's double-precision point (com.galdetix.math.PointD).
package com.galdetix.math;

public class PointD {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
