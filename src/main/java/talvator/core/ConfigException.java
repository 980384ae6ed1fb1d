/*
 * Checked exception that carries a message only, with no cause.
 */
package talvator.core;

public class ConfigException extends Exception {


  public ConfigException(String message) {
    super(message);
  }

}
