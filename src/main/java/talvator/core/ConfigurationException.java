/*
 * IOException subtype that can only be built from a message string, so callers handling
 * IOException also catch it.
 */
package talvator.core;

import java.io.IOException;

public class ConfigurationException extends IOException {

    public ConfigurationException(String message) {
        super(message);
    }
}
