package talvator.core;

/**
 * Told when a map selection starts and when it ends.
 */
public interface SelectionStateListener {
    void onSelectionStarted();

    void onSelectionEnded();
}
