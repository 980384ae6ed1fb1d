package talvator.core;

/**
 * Receives plain messages and named events from a MissionManager.
 */
public interface LogSink {
    void onMessage(String message);
    void onEvent(MissionManager source, String event);
}
