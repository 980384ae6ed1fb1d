// Stand-in for the host's target bubble layer (com.galdetix.android.targetbubble.b): its point and location listeners.
package com.galdetix.android.targetbubble;

import com.galdetix.map.layer.Layer;

import java.util.concurrent.CopyOnWriteArrayList;

public class b implements Layer {
    private final CopyOnWriteArrayList<b$b> listeners = new CopyOnWriteArrayList<>();
    private double latitude;
    private double longitude;

    @Override
    public String getName() {
        return "Target Bubble";
    }

    public void a(b$b listener) {
        listeners.addIfAbsent(listener);
    }

    public void b(b$b listener) {
        listeners.remove(listener);
    }

    public double f() {
        return latitude;
    }

    public double g() {
        return longitude;
    }

    /** Moves the bubble. */
    public void a(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        for (b$b listener : listeners) listener.b(this);
    }
}
