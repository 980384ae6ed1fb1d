package talvator.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * A bean field bound to a column; subclasses turn the text into the field's value and back. A
 * converter named in {@link CsvColumn} is made with the no-argument constructor and then given its
 * field.
 */
public abstract class AbstractCsvField<T, I> implements Converter<T, I> {

    protected Field field;
    protected boolean required;
    protected Locale locale = Locale.getDefault();
    protected Codec codec;
    private FieldAccessor<Object> accessor;

    public AbstractCsvField() {
    }

    public AbstractCsvField(Class<?> type, Field field, boolean required, Locale errorLocale, Codec codec) {
        setField(field);
        this.required = required;
        this.locale = ObjectUtils.defaultIfNull(errorLocale, Locale.getDefault());
        this.codec = codec;
    }

    public void setField(Field field) {
        this.field = field;
        this.accessor = new FieldAccessor<>(field);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setLocale(Locale locale) {
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    protected abstract Object parseValue(String value) throws PayloadException, CsvConversionException;

    protected abstract String formatValue(Object value) throws PayloadException;

    /**
     * A blank value in a required field throws; a value that converts to null leaves the field as
     * it is.
     */
    @Override
    public void setFieldValue(T bean, String value) throws PayloadException, CsvConversionException, FieldRef {
        if (required && StringUtils.isBlank(value)) {
            throw new FieldRef(bean.getClass(), field, String.format(
                    ResourceBundle.getBundle("opencsv", locale).getString("required.field.empty"), field.getName()));
        }
        Object o = parseValue(value);
        if (o != null) {
            try {
                accessor.set(bean, o);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new BeanIntrospectionException(bean, field);
            }
        }
    }

    @Override
    public Object lookup(T bean) {
        try {
            return accessor.get(bean);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new BeanIntrospectionException(bean, field);
        }
    }

    @Override
    public String write(T bean) throws PayloadException {
        return formatValue(lookup(bean));
    }
}
