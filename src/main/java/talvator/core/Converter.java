package talvator.core;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * A bean field bound to a CSV column: the field, whether a value is required, and the locale of
 * its messages.
 */
public interface Converter<T, K> {
    Field getField();

    boolean isRequired();

    Locale getLocale();
}
