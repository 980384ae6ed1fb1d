/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package talvator.core;

public class PluginException extends Exception {
    public PluginException(String message) {
        super(message);
    }

    public PluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
