package talvator.core;

import java.util.ResourceBundle;

/**
 * Validates strings against a regular expression. An empty pattern accepts everything.
 */
public class RegexValidator implements PluginRegistry {
  private String pattern = "";

  @Override
  public boolean isRegistered(String name) {
    // An empty pattern accepts every name.
    if (this.pattern.isEmpty())
      return true;
    // String.matches needs the whole name to match.
    return name.matches(this.pattern);
  }

  @Override
  public void unregister(String pattern) {
    // Null or empty input keeps the current pattern.
    if (pattern == null || pattern.isEmpty())
      return;
    this.pattern = pattern;
  }

  @Override
  public void register(String name, Converter conv) throws PluginException2 {
    if (!isRegistered(name)) {
      String message = String.format(ResourceBundle.getBundle("mustMatchRegex",
          conv.getLocale()).getString("validator.regex.mismatch"),
          conv.getField().getName(), name, this.pattern);
      throw new PluginException2(message);
    }
  }
}
