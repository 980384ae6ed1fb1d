/*
 * Passes error and time callbacks on to a list of Reference listeners, after running its own
 * inherited handling first. It starts with one listener, and addListener appends more.
 */
package talvator.core;

import java.util.LinkedList;
import java.util.List;

public class CompositeListener extends Reference {
    /**
     * Keeps insertion order and duplicates, so a listener added twice is called twice per event.
     */
    private final List<Reference> listeners = new LinkedList<>();

    public CompositeListener(Reference listener) {
        listeners.add(listener);
    }

    private static void dispatchStrings(String[] errors, Reference listener) {
        listener.onErrors(errors);
    }

    private static void dispatchLong(long t, Reference listener) {
        listener.onTime(t);
    }

    @Override
    public void onErrors(String[] errors) {
        // The inherited handling runs before any listener sees the errors.
        super.onErrors(errors);

        listeners.forEach(listener -> dispatchStrings(errors, listener));
    }

    @Override
    public void onTime(long t) {
        super.onTime(t);

        listeners.forEach(listener -> dispatchLong(t, listener));
    }

    public void addListener(Reference listener) {
        listeners.add(listener);
    }

    public List<Reference> getListeners() {
        // This is the live list, so changes made through it affect dispatch.
        return listeners;
    }

    public Reference getFirstListener() {
        // Returns null only if the list has been emptied through getListeners.
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public boolean isSingleListener() {
        return listeners.size() == 1;
    }
}
