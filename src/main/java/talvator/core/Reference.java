package talvator.core;

/**
 * Base of the CSV library's checked exceptions.
 */
public class Reference extends Exception {
    private static final long serialVersionUID = 1L;

    /** The record the error was found in, and its line number. */
    private String[] record;
    private long lineNumber;

    public Reference() {
        super();
    }

    public Reference(String message) {
        super(message);
    }

    public void onErrors(String[] record) {
        this.record = record;
    }

    public void onTime(long lineNumber) {
        this.lineNumber = lineNumber;
    }
}
