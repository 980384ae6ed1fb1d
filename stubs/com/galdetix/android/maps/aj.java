// Stand-in for the host's map event dispatcher (com.galdetix.android.maps.aj): listeners by event type.
package com.galdetix.android.maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class aj {
    public interface a {
        void onMapEvent(ai event);
    }

    private final Map<String, List<a>> listeners = new HashMap<>();

    public void c(String type, a listener) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    public void d(String type, a listener) {
        List<a> l = listeners.get(type);
        if (l != null) l.remove(listener);
    }

    /** Dispatches an event to the listeners of its type. */
    public void a(ai event) {
        List<a> l = listeners.get(event.a());
        if (l != null) for (a listener : new ArrayList<>(l)) listener.onMapEvent(event);
    }
}
