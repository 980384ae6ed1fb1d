package talvator.core;

/**
 * Callback interface that is informed of a timestamp.
 */
public interface TimestampListener {
    /**
     * Timestamp received.
     * @param timestamp the timestamp
     */
    void onTimestamp(long timestamp);
}
