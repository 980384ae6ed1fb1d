/*
 * Text translation contract with a settable source string and a translate method.
 */
package talvator.core;

public interface Translator {
  public void setSource(String source);
  public String translate(String text);
}
