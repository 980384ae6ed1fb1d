// Stand-in for the host's plug-in context service (com.atak.plugins.impl.PluginContextProvider).
package com.atak.plugins.impl;

import android.content.Context;

public interface PluginContextProvider {
    Context getPluginContext();
}
