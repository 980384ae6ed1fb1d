// Stand-in for the host's tool manager (com.galdetix.android.toolbar.ToolManagerBroadcastReceiver): tools by identifier; a command begins one, END_TOOL ends the running one.
package com.galdetix.android.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.HashMap;
import java.util.Map;

public class ToolManagerBroadcastReceiver extends BroadcastReceiver {
    private static final ToolManagerBroadcastReceiver INSTANCE = new ToolManagerBroadcastReceiver();
    private final Map<String, c> tools = new HashMap<>();

    static {
        AtakBroadcast.a().a(INSTANCE, new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.maps.toolbar.END_TOOL"));
    }

    /** END_TOOL: ends the running tool. */
    @Override
    public void onReceive(Context context, Intent intent) {
        c tool = c();
        if (tool != null) tool.end();
    }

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
