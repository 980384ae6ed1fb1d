// Stand-in for the host's toolbar receiver (com.galdetix.android.toolbar.ToolbarBroadcastReceiver): toolbar listeners by identifier.
package com.galdetix.android.toolbar;

import java.util.HashMap;
import java.util.Map;

public class ToolbarBroadcastReceiver {
    private static final ToolbarBroadcastReceiver INSTANCE = new ToolbarBroadcastReceiver();
    private final Map<String, b> listeners = new HashMap<>();

    public static ToolbarBroadcastReceiver b() {
        return INSTANCE;
    }

    public void b(String identifier, b listener) {
        listeners.put(identifier, listener);
    }

    public void a(String identifier) {
        listeners.remove(identifier);
    }
}
