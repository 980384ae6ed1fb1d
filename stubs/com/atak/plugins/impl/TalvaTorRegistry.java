// Stand-in for the host's plug-in registry (com.atak.plugins.impl.TalvaTorRegistry).
package com.atak.plugins.impl;

import java.util.LinkedHashSet;
import java.util.Set;

public class TalvaTorRegistry {
    private static final TalvaTorRegistry INSTANCE = new TalvaTorRegistry();
    private final Set<String> pluginsLoaded = new LinkedHashSet<>();

    public static TalvaTorRegistry get() {
        return INSTANCE;
    }

    /** The ids of the plug-ins the host has loaded. */
    public Set<String> getPluginsLoaded() {
        return pluginsLoaded;
    }
}
