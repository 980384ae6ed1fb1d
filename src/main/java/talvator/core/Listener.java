package talvator.core;

/**
 * Start and stop, plus the callback that gets the location and a lifecycle paused meanwhile.
 */
public interface Listener {
    void onStart();
    void onStop();
    void setLocationCallback(LocationCallback callback);
    void setPausedLifecycle(Lifecycle lifecycle);
}
