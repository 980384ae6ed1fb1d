package talvator.core;

/**
 * Callback for a start signal and for each received text message.
 */
public interface LifecycleListener {
    void onStarted();
    void onMessage(String message);
}
