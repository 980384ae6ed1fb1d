/*
 * Subclass of ContentSummary that adds nothing; its constructor only calls super implicitly.
 */
package talvator.core;

public class DefaultPlugin extends ContentSummary {

  public DefaultPlugin() {

  }
}
