package talvator.core;

/**
 * Told when a marker selector tool ends.
 */
public interface ToolEndListener {
    void onToolEnded();
}
