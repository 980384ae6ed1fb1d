// Stand-in for the host's map event dispatcher (com.galdetix.android.maps.aj): listeners by event type, pushed and popped.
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

    /** Adds a listener for every event type. */
    public void a(a listener) {
        c(null, listener);
    }

    public void b(a listener) {
        d(null, listener);
    }

    public void d(String type, a listener) {
        List<a> l = listeners.get(type);
        if (l != null) l.remove(listener);
    }

    private final java.util.Deque<Map<String, List<a>>> pushed = new java.util.ArrayDeque<>();

    /** Pushes the listeners aside, keeping a copy in place. */
    public void a() {
        Map<String, List<a>> copy = new HashMap<>();
        listeners.forEach((t, l) -> copy.put(t, new ArrayList<>(l)));
        pushed.push(copy);
    }

    /** Clears the listeners of a type. */
    public void a(String type) {
        listeners.remove(type);
    }

    /** Brings back the listeners last pushed. */
    public void b() {
        if (pushed.isEmpty()) return;
        listeners.clear();
        listeners.putAll(pushed.pop());
    }

    /** Dispatches an event to the listeners of its type. */
    public void a(ai event) {
        b(event);
        List<a> l = listeners.get(event.a());
        if (l != null) for (a listener : new ArrayList<>(l)) listener.onMapEvent(event);
        List<a> all = listeners.get(null);
        if (all != null) for (a listener : new ArrayList<>(all)) listener.onMapEvent(event);
    }

    // Listeners of one item's events.
    public interface b {
        void a(am item, ai event);
    }

    private final Map<am, List<b>> itemListeners = new HashMap<>();

    public void a(am item, b listener) {
        itemListeners.computeIfAbsent(item, i -> new ArrayList<>()).add(listener);
    }

    public void b(am item, b listener) {
        List<b> l = itemListeners.get(item);
        if (l != null) l.remove(listener);
    }

    /** Dispatches an event to the listeners of its item. */
    public void b(ai event) {
        List<b> l = itemListeners.get(event.b());
        if (l != null) for (b listener : new ArrayList<>(l)) listener.a(event.b(), event);
    }
}
