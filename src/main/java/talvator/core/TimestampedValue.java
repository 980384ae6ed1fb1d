/*
 * Pairs a value with a long timestamp in final fields. The value itself may be null or mutable.
 */
package talvator.core;

public class TimestampedValue<E> {
    private final long timestamp;

    private final E value;

    public TimestampedValue(long timestamp, E value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public E getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
