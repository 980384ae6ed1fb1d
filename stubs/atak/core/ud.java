// Stand-in for the host's video manager (atak.core.ud): the video aliases, by address, and their listeners.
package atak.core;

import com.galdetix.android.video.b;

import java.util.ArrayList;
import java.util.List;

public class ud {
    public interface a {
        void a(b entry);
    }

    private static final ud INSTANCE = new ud();
    private final List<b> entries = new ArrayList<>();
    private final List<a> listeners = new ArrayList<>();

    public static ud a() {
        return INSTANCE;
    }

    /** The entry for an address, or null. */
    public b a(String address) {
        for (b entry : entries) if (entry.getAddress().equals(address)) return entry;
        return null;
    }

    public List<b> c() {
        return new ArrayList<>(entries);
    }

    /** Adds an entry and tells the listeners. */
    public void a(b entry) {
        entries.add(entry);
        for (a listener : new ArrayList<>(listeners)) listener.a(entry);
    }

    public void a(a listener) {
        listeners.add(listener);
    }

    public void b(a listener) {
        listeners.remove(listener);
    }
}
