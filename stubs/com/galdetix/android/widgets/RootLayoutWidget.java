// Stand-in for the host's root widget layout (com.galdetix.android.widgets.RootLayoutWidget): a layout per screen position.
package com.galdetix.android.widgets;

import atak.core.akm;

import java.util.HashMap;
import java.util.Map;

public class RootLayoutWidget extends LayoutWidget {
    private final Map<Integer, q> layouts = new HashMap<>();

    public q g(int position) {
        return layouts.computeIfAbsent(position, p -> new q());
    }
}
