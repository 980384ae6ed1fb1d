// Stand-in for the host's comms component (com.galdetix.comms.CommsMapComponent): holds the port bundles by stream type and hands received CoT events to its listeners.
package com.galdetix.comms;

import android.os.Bundle;

import com.galdetix.coremap.cot.event.CotEvent;

public class CommsMapComponent {
    private static final CommsMapComponent instance = new CommsMapComponent();
    private final Bundle ports = new Bundle();
    private final java.util.List<b> cotListeners = new java.util.ArrayList<>();

    public static CommsMapComponent c() {
        return instance;
    }

    /** The port bundles keyed by "inputs", "outputs" and "streams". */
    public Bundle e() {
        return ports;
    }

    /** Registers a CoT listener. */
    public void a(b listener) {
        cotListeners.add(listener);
    }

    /** Unregisters a CoT listener. */
    public void b(b listener) {
        cotListeners.remove(listener);
    }

    /** Hands a CoT event received from a server to each listener. */
    public void deliver(CotEvent event, String from, String to) {
        for (b listener : cotListeners) listener.a(event, from, to);
    }
}
