// Stand-in for the host's root widget layout (com.galdetix.android.widgets.RootLayoutWidget): a layout per screen position.
package com.galdetix.android.widgets;

import atak.core.akm;

import java.util.HashMap;
import java.util.Map;

public class RootLayoutWidget extends LayoutWidget implements y {
    private final Map<Integer, q> layouts = new HashMap<>();

    public q g(int position) {
        return layouts.computeIfAbsent(position, p -> new q());
    }

    public void removeWidget(akm widget) {
        k().remove(widget);
    }

    public akm findWidget(String name, boolean deep) {
        for (akm w : k()) if (name.equals(w.y())) return w;
        return null;
    }
}
