package talvator.core;

import java.io.IOException;

/**
 * IOException carrying a source name, an error code and a timestamp
 */
public class GridIOException extends IOException {

    /**
     * A fixed serial version keeps serialized instances compatible. The no-argument constructor
     * leaves source null and errorCode and timestamp at 0.
     */
    private static final long serialVersionUID = 1L;
    /** The name of the source causing the error */
    private String source;
    /** The error code for the error */
    private int errorCode;
    /** The timestamp of the error */
    private long timestamp;

    /**
     * Construct an instance
     */
    public GridIOException() {
        // empty constructor
    }

    /**
     * Construct an instance
     * @param message the message for the exception
     * @param timestamp the time stamp for the exception
     * @param source the name of the source causing the error
     * @param errorCode the status code for the error
     */
    public GridIOException(String message, long timestamp, String source, int errorCode) {
        // The timestamp is stored as given. The current time is never filled in here.
        super(message);
        this.timestamp = timestamp;
        this.source = source;
        this.errorCode = errorCode;
    }

    /**
     * Gets the source of the exception
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * Gets the error code of the exception
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Gets the time stamp of the exception
     * @return the time stamp
     */
    public long getTimestamp() {
        return timestamp;
    }
}
