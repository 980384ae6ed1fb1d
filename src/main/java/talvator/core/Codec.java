/*
 * Contract for turning objects into text and back, with setters for the target type, a source
 * string and a locale.
 */
package talvator.core;

import java.util.Locale;

public interface Codec {
    void setType(Class<?> source);

    String toText(Object object) throws PayloadException;

    void setSource(String source);

    void setLocale(Locale locale);

    Object fromText(String text) throws PayloadException, CsvConversionException;

    void remove(String str);
}
