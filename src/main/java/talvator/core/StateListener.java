package talvator.core;

/**
 * Listener for state changes.
 */
public interface StateListener {
    /**
     * Called when the state changes.
     *
     * @param isRunning flag indicating whether the task is running or not.
     * @param state the new state.
     */
    void onStateChanged(boolean isRunning, int state);
}
