/*
 * Checked exception with message-only and message-plus-cause constructors, so callers must catch
 * or declare it.
 */
package talvator.core;

public class ProcessingException2 extends Exception {

    /**
     * @param message the message.
     */
    public ProcessingException2(String message) {
        super(message);
    }

    public ProcessingException2(String message, Throwable cause) {
        super(message, cause);
    }
}
