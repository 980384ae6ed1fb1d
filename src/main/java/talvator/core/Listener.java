package talvator.core;

/**
 * Start and stop notifications plus result and error delivery.
 */
public interface Listener {
    void onStart();
    void onStop();
    void onResult(LocationCallback result);
    void onError(Lifecycle err);
}
