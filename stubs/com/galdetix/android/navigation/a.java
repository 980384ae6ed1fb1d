// Stand-in for the host's navigation tool manager (com.galdetix.android.navigation.a): the toolbar tools, updated in place.
package com.galdetix.android.navigation;

import atak.core.od;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    private final List<od> tools = new ArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    /** The tools. */
    public List<od> b() {
        return tools;
    }

    /** Takes in a changed tool; a new one is added. */
    public void d(od tool) {
        if (!tools.contains(tool)) tools.add(tool);
    }
}
