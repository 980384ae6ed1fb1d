package talvator.core;

/**
 * Receives plain messages, and each created MissionManager with its version.
 */
public interface LogSink {
    void onMessage(String message);
    void onEvent(MissionManager mission, String version);
}
