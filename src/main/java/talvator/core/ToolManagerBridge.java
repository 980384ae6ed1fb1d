/*
 * Stateless instance facade over two static receivers. Tool calls go to the object returned by
 * ToolManagerBroadcastReceiver.a(), and toolbar-listener calls go to the one returned by
 * ToolbarBroadcastReceiver.b(). Every method fetches its receiver anew on each call.
 */
package talvator.core;

import android.os.Bundle;

import com.galdetix.android.toolbar.ToolManagerBroadcastReceiver;
import com.galdetix.android.toolbar.ToolbarBroadcastReceiver;

public class ToolManagerBridge {
	public com.galdetix.android.toolbar.c getToolbar() {
		return ToolManagerBroadcastReceiver.a().c();
	}

	public void registerTool(String identifier, com.galdetix.android.toolbar.c tool) {
		ToolManagerBroadcastReceiver.a().a(identifier, tool);
	}

	public void registerToolbarListener(String identifier, com.galdetix.android.toolbar.b listener) {
		ToolbarBroadcastReceiver.b().b(identifier, listener);
	}

	public void sendToolCommand(String identifier, Bundle action) {
		// registerTool, sendToolCommand and unregisterTool all call overloads of a, which differ
		// only in their argument types.
		ToolManagerBroadcastReceiver.a().a(identifier, action);
	}

	public void unregisterTool(String identifier) {
		ToolManagerBroadcastReceiver.a().a(identifier);
	}

	public void unregisterToolbarListener(String identifier) {
		ToolbarBroadcastReceiver.b().a(identifier);
	}
}
