// Stand-in for the host's map renderer base (com.galdetix.map.f): its camera-changed listeners and animation state.
package com.galdetix.map;

import java.util.concurrent.CopyOnWriteArrayList;

public class f {
    public interface a {
        void a(f renderer);

        void b(f renderer);
    }

    private final CopyOnWriteArrayList<a> cameraListeners = new CopyOnWriteArrayList<>();

    public void addOnCameraChangedListener(a listener) {
        cameraListeners.addIfAbsent(listener);
    }

    public void removeOnCameraChangedListener(a listener) {
        cameraListeners.remove(listener);
    }

    /** The stand-in moves the camera at once, so it never animates. */
    public boolean isAnimating() {
        return false;
    }
}
