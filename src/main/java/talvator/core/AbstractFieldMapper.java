package talvator.core;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.collections4.MultiValuedMap;

/**
 * A bean field that gathers the values of several columns in a MultiValuedMap, each under its
 * column's name; a field still empty gets a new map of the given type.
 */
public abstract class AbstractFieldMapper<T, I> extends ConvertingCsvField<T, I> {

    private final Class<? extends MultiValuedMap> collectionType;

    public AbstractFieldMapper(Class<?> declaringClass, Field field, boolean required, Locale locale, Codec codec,
                               Class<? extends MultiValuedMap> collectionType, String readRegex, String writeFormat) {
        super(declaringClass, field, required, locale, codec, readRegex, writeFormat);
        this.collectionType = collectionType;
    }

    protected abstract Object putValue(MultiValuedMap<I, Object> valueMap, I name, Object value);

    /** Converts the text of the named column and adds it to the field's map. */
    @SuppressWarnings("unchecked")
    public void setFieldValue(T bean, String value, I name) throws PayloadException, CsvConversionException {
        MultiValuedMap<I, Object> map = (MultiValuedMap<I, Object>) lookup(bean);
        try {
            if (map == null) {
                map = collectionType.getDeclaredConstructor().newInstance();
                new FieldAccessor<Object>(field).set(bean, map);
            }
        } catch (ReflectiveOperationException e) {
            throw new BeanIntrospectionException(bean, field);
        }
        putValue(map, name, parseValue(value));
    }
}
