package com.galdetix.android.bng.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talvator.core.MemberMarker;
import talvator.core.LoadingSession;

import java.util.Arrays;
import java.util.List;

/**
 * Sets the variable storing whether the select or SPI tool is active.
 * The received broadcast either begins a tool or ends one, with an extra providing the tool name.
 */
public class ToolActionBroadcastReceiver extends BroadcastReceiver {

    static final String SELECT_POINT_BUTTON_TOOL = "com.galdetix.android.user.SELECTPOINTBUTTONTOOL";
    static final String SPI_BUTTON_TOOL = "com.galdetix.android.user.SPIBUTTONTOOL1";
    static final String EXTRA_TOOL = "tool";
    /**
     * This is a fixed-size list; adding a tool here changes which tools mark the session active.
     */
    static final List<String> OWN_TOOLS = Arrays.asList(SELECT_POINT_BUTTON_TOOL, SPI_BUTTON_TOOL);
    private final LoadingSession arbitraryLocationViewModel;

    @MemberMarker
    public ToolActionBroadcastReceiver(LoadingSession arbitraryLocationViewModel) {
        this.arbitraryLocationViewModel = arbitraryLocationViewModel;
    }

    private boolean isBeginTool(Intent intent) {
        return intent.getAction().equals("com.galdetix.android.maps.toolbar.BEGIN_TOOL");
    }

    private boolean isEndTool(Intent intent) {
        return intent.getAction().equals("com.galdetix.android.maps.toolbar.END_TOOL");
    }

    private boolean isOwnTool(Intent intent) {
        // A missing extra, or a null tool name, counts as not one of our tools.
        if (intent.hasExtra(EXTRA_TOOL)) {
            String toolName = intent.getStringExtra(EXTRA_TOOL);
            return ToolActionBroadcastReceiver.OWN_TOOLS.contains(toolName);
        }
        return false;
    }

    private void setPointToolActive(boolean active) {
        arbitraryLocationViewModel.setSessionActive(active);
    }

    /**
     * Receive broadcast when a tool begins or ends
     *
     * @param context the Context in which the receiver is running.
     * @param intent  the Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // if a tool is being started
        if (isBeginTool(intent)) {
            // Starting any other tool switches the session off. For example, SPI begin makes it
            // active, and a later begin of a different tool makes it inactive.
            setPointToolActive(isOwnTool(intent));
        } else if (isEndTool(intent) && isOwnTool(intent)) {
            setPointToolActive(false);
        }
    }
}
