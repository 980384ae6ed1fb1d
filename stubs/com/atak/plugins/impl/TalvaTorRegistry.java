// Stand-in for the host's plug-in registry (com.atak.plugins.impl.TalvaTorRegistry).
package com.atak.plugins.impl;

public class TalvaTorRegistry {
    private static final TalvaTorRegistry INSTANCE = new TalvaTorRegistry();

    public static TalvaTorRegistry get() {
        return INSTANCE;
    }
}
