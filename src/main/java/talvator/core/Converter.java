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

    /**
     * Converts the text and stores it in the bean's field.
     */
    void setFieldValue(T bean, String value) throws PayloadException, CsvConversionException, FieldRef;

    /**
     * The field's current value in the bean.
     */
    Object lookup(T bean);

    /**
     * The field's value in the bean as text.
     */
    String write(T bean) throws PayloadException;
}
