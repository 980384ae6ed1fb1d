// Stand-in for the host's tool manager (com.galdetix.android.toolbar.ToolManagerBroadcastReceiver): tools by identifier; a command begins one.
package com.galdetix.android.toolbar;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ToolManagerBroadcastReceiver {
    private static final ToolManagerBroadcastReceiver INSTANCE = new ToolManagerBroadcastReceiver();
    private final Map<String, c> tools = new HashMap<>();

    public static ToolManagerBroadcastReceiver a() {
        return INSTANCE;
    }

    public void a(String identifier, c tool) {
        tools.put(identifier, tool);
    }

    public void a(String identifier) {
        tools.remove(identifier);
    }

    /** Begins the tool with the extras. */
    public void a(String identifier, Bundle extras) {
        c tool = tools.get(identifier);
        if (tool != null) tool.begin(extras);
    }

    /** The running tool, if any. */
    public c c() {
        for (c tool : tools.values()) if (tool.active) return tool;
        return null;
    }
}
