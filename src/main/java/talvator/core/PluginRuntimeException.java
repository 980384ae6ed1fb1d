package talvator.core;

import javax.annotation.Nullable;

/**
 * An unchecked exception thrown by the plugin.
 */
public final class PluginRuntimeException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; each constructor passes its arguments straight to
     * RuntimeException.
     */
    public PluginRuntimeException() {
        super();
    }

    /**
     * @param s the String that contains a detailed message
     */
    public PluginRuntimeException(@Nullable String s) {
        super(s);
    }

    /**
     * With a non-null cause the message becomes cause.toString().
     */
    public PluginRuntimeException(@Nullable Throwable cause) {
        super(cause);
    }

    public PluginRuntimeException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
