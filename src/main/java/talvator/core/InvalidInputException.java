/*
 * Checked exception that carries a message and, optionally, the throwable that caused it.
 */
package talvator.core;

public class InvalidInputException extends Exception {
  public InvalidInputException(final String message) {
    super(message);
  }

  public InvalidInputException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
