/*
 * Abstract Codec base that keeps a target class, optional language and country locales parsed from
 * language tags, and a formatting locale that falls back to the JVM default whenever null is
 * given. A null or empty tag clears the matching locale instead of being parsed. toText uses the
 * payload's toString, and a null payload gives an empty string rather than "null". setSource
 * replaces the country locale and remove replaces the language locale.
 */
package talvator.core;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class LocalizedFormatter implements Codec {

  protected Class<?> targetClass;
  protected Locale language;
  protected Locale country;
  protected Locale locale;

  protected LocalizedFormatter() {
    targetClass = null;
    language = null;
    country = null;
    locale = Locale.getDefault();
  }

  protected LocalizedFormatter(Class<?> targetClass, String language, String country,
      Locale locale) {
    this.targetClass = targetClass;
    this.language = StringUtils.isNotEmpty(language) ? Locale.forLanguageTag(language) : null;
    this.country = StringUtils.isNotEmpty(country) ? Locale.forLanguageTag(country) : null;
    this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
  }

  @Override
  public void setLocale(Locale locale) {
    this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
  }

  @Override
  public void setType(Class<?> targetClass) {
    this.targetClass = targetClass;
  }

  @Override
  public String toText(Object payload) throws PayloadException {
    return Objects.toString(payload, "");
  }

  @Override
  public void setSource(String source) {
    this.country = StringUtils.isNotEmpty(source) ? Locale.forLanguageTag(source) : null;
  }

  @Override
  public void remove(String target) {
    this.language = StringUtils.isNotEmpty(target) ? Locale.forLanguageTag(target) : null;
  }
}
