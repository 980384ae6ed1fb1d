// Stand-in for the host's clock time (com.galdetix.coremap.maps.time.CoordinatedTime): a UTC instant written as CoT time.
package com.galdetix.coremap.maps.time;

import java.io.Serializable;
import java.time.Instant;

public class CoordinatedTime implements Serializable {
    private final long millis;

    public CoordinatedTime() {
        this(System.currentTimeMillis());
    }

    public CoordinatedTime(long millis) {
        this.millis = millis;
    }

    public long getMilliseconds() { return millis; }

    @Override
    public String toString() {
        return Instant.ofEpochMilli(millis).toString();
    }
}
