package talvator.core;

/**
 * Notification that an update computation has completed.
 */
public interface UpdateCompletionListener {

    /**
     * Called when processing has completed and the results are ready
     */
    void onCompleted();
}
