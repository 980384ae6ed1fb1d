/*
 * Passes clear-content notifications from a shared data manager on to a list of
 * ClearContentCallback listeners. The registry registers itself with the manager on the first
 * addListener. It unregisters when the list empties or when unregister is called.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import com.galdetix.android.data.a$a;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry implements a$a {

    private boolean registered;
    private final List<ClearContentCallback> listeners;

    public ListenerRegistry() {
        registered = false;
        listeners = new ArrayList<>();
    }

    public void unregister() {
        if (registered) {
            getDataManager().b(this);
            registered = false;
        }
    }

    /**
     * Protected so tests can override it and supply a different manager.
     */
    @VisibleForTesting
    protected com.galdetix.android.data.a getDataManager() {
        return com.galdetix.android.data.a.a();
    }


    public void addListener(ClearContentCallback listener) {
        if (!registered) {
            getDataManager().a(this);
            registered = true;
        }
        // Duplicates are kept, so a listener added twice is notified twice and needs two removals.
        listeners.add(listener);
    }

    public void removeListener(ClearContentCallback listener) {
        listeners.remove(listener);
        // This runs even when the list was already empty, so the manager's b(this) can be called
        // while not registered.
        if (listeners.isEmpty()) {
            getDataManager().b(this);
            registered = false;
        }
    }

    @Override
    public void onClearContent(boolean permanent) {
        for (ClearContentCallback listener : listeners)
            listener.onClearContent(permanent);
    }
}
