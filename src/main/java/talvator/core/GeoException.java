/*
 * Checked exception that carries a message and, when one is given, the cause that led to it.
 */
package talvator.core;

public class GeoException extends Exception {

    public GeoException(String message) {
        super(message);
    }

    public GeoException(String message, Throwable cause) {
        super(message, cause);
    }
}
