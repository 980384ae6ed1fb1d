/*
 * Unchecked exception for processing failures; its four constructors pass message and cause to
 * RuntimeException, so callers need not declare it.
 */
package talvator.core;

/**
 * Unchecked exception raised during processing.
 */
public class ProcessingException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ProcessingException() {
    super();
  }

  public ProcessingException(String message) {
    super(message);
  }

  public ProcessingException(String message, Throwable cause) {
    super(message, cause);
  }

  public ProcessingException(Throwable cause) {
    super(cause);
  }
}
