package talvator.core;

/**
 * Callback for a deletion and for each received text message.
 */
public interface LifecycleListener {
    void onDeleted();
    void onMessage(String message);
}
