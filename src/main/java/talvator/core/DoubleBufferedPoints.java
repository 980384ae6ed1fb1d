package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

class DoubleBufferedPoints {
    /**
     * Eight slots form two buffers of four, and active picks the half that is read.
     */
    private final GeoPoint[] buffers = new GeoPoint[8];
    private int active;

    DoubleBufferedPoints() {
        // create the initial points
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = new GeoPoint(0, 0);
        }
        active = 0;
    }

    /**
     * Get a point from the active buffer
     * @param index the index of the point to return (0 .. 3)
     *
     * @return the geo point from the buffer
     */
    GeoPoint getPoint(int index) {
        // The index must be 0 to 3. With active 1 and index 2, slot 6 is read.
        return buffers[(active * 4) + index];
    }

    /**
     * Set a point on the data that is NOT the current active buffer
     *
     * @param index the index of the point to set (0 ..3)
     * @param p the point to set
     */
    void setPoint(int index, GeoPoint p) {
        // Writes go to the inactive half as a new point with latitude and longitude only, so reads
        // stay unchanged until swap. With active 0 and index 2, slot 6 is written.
        buffers[((active ^ 1) * 4) + index] = new GeoPoint(
                p.getLatitude(), p.getLongitude());
    }

    /**
     * Swap the buffers
     */
    void swap() {
        // XOR with 1 flips active between 0 and 1.
        active = active ^ 1;
    }
}
