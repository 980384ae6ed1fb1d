package talvator.core;

/**
 * Told when the selected server changes.
 */
public interface ServerChangeListener {
    void onServerChanged();
}
