// Stand-in for the host's overlay manager (com.galdetix.android.overlay.k): named overlays with toggles, and binding to the shared service.
package com.galdetix.android.overlay;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class k {
    /** Service binding callbacks. */
    public interface b {
        void a(k manager);

        void b(k manager);
    }

    /** Overlay cache callbacks. */
    public interface a {
        void a(k manager, i overlay);

        void b(k manager, i overlay);
    }

    private static final k INSTANCE = new k();

    private final Map<String, i> overlays = new LinkedHashMap<>();
    private final List<a> listeners = new ArrayList<>();

    public static k getInstance() {
        return INSTANCE;
    }

    /** Binds to the overlay manager service; the bound manager is handed over at once. */
    public static boolean a(Context context, Intent intent, b listener) {
        listener.a(INSTANCE);
        return true;
    }

    /** The overlay of that name, made on first request. */
    public i a(String name) {
        return overlays.computeIfAbsent(name, i::new);
    }

    public void a(a listener) {
        listeners.add(listener);
    }

    public void b(a listener) {
        listeners.remove(listener);
    }
}
