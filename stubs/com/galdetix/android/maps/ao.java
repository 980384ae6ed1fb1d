// Stand-in for the host's map overlay manager (com.galdetix.android.maps.ao): overlays by identifier.
package com.galdetix.android.maps;

import com.galdetix.android.overlay.a;
import com.galdetix.android.overlay.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class ao {
    private final Map<String, a> overlays = new LinkedHashMap<>();

    /** The overlay with the identifier, if it is a parent overlay. */
    public c a(String identifier) {
        a overlay = overlays.get(identifier);
        return overlay instanceof c ? (c) overlay : null;
    }

    /** Adds an overlay; false when one with its identifier is there already. */
    public boolean g(a overlay) {
        return overlays.putIfAbsent(overlay.getIdentifier(), overlay) == null;
    }

    /** Adds or replaces an overlay. */
    public void h(a overlay) {
        overlays.put(overlay.getIdentifier(), overlay);
    }
}
