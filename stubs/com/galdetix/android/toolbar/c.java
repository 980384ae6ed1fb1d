// Stand-in for the host's map tool (com.galdetix.android.toolbar.c): an identified tool that begins and ends.
package com.galdetix.android.toolbar;

import android.os.Bundle;

import com.galdetix.android.maps.MapView;

public abstract class c {
    private final String identifier;
    boolean active;

    public c(MapView mapView, String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void requestBeginTool() {
        begin(new Bundle());
    }

    /** Ends the tool if it is running. */
    public void requestEndTool() {
        end();
    }

    /** Ends the tool if it is running; the tool manager's END_TOOL comes here too, past a tool's own requestEndTool. */
    void end() {
        if (active) {
            active = false;
            onToolEnd();
        }
    }

    boolean begin(Bundle extras) {
        active = onToolBegin(extras);
        return active;
    }

    protected abstract boolean onToolBegin(Bundle extras);

    protected abstract void onToolEnd();

    public void unregisterFromToolManager() {
    }

    /** Disposes of the tool. */
    public void c() {
    }
}
