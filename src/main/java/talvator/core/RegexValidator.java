package talvator.core;

import java.util.ResourceBundle;

/**
 * Validates strings against a regular expression. An empty pattern accepts everything.
 */
public class RegexValidator implements PluginRegistry {
  private String pattern = "";

  @Override
  public boolean isValid(String value) {
    // An empty pattern accepts every value.
    if (this.pattern.isEmpty())
      return true;
    // String.matches needs the whole value to match.
    return value.matches(this.pattern);
  }

  @Override
  public void setPattern(String pattern) {
    // Null or empty input keeps the current pattern.
    if (pattern == null || pattern.isEmpty())
      return;
    this.pattern = pattern;
  }

  @Override
  public void validate(String value, Converter conv) throws PluginException2 {
    if (!isValid(value)) {
      String message = String.format(ResourceBundle.getBundle("mustMatchRegex",
          conv.getLocale()).getString("validator.regex.mismatch"),
          conv.getField().getName(), value, this.pattern);
      throw new PluginException2(message);
    }
  }
}
