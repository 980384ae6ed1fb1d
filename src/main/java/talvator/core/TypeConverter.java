package talvator.core;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.collections4.MultiValuedMap;

/**
 * Converts beans to and from string arrays.
 *
 * @param <T> The bean type that the instance can convert to or from.
 *
 */
public interface TypeConverter<T> {
    void registerClass(Class<? extends T> clazz) throws MissingConverterException;

    /**
     * Converts a POJO into an array of strings.
     */
    String[] format(T value) throws FieldRef;

    void captureHeader(CsvReader2 reader) throws IOException, FieldRef;

    /**
     * No-op by default, so the locale is ignored unless overridden.
     */
    default void setLocale(Locale value) {
    }

    /**
     * Defaults to false; implementations must override it to report legacy mode.
     */
    @Deprecated
    default boolean isLegacy() {
        return false;
    }

    T parse(String[] strings) throws BeanIntrospectionException, Reference, CompositeListener;

    /**
     * Optional; the default implementation throws {@link UnsupportedOperationException}.
     *
     * @param fields A map of class to fields
     */
    default void setFields(MultiValuedMap<Class<?>, Field> fields) throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    String[] toRecord(T instance) throws Reference, CompositeListener;

    /**
     * Optional like setFields; the default implementation throws UnsupportedOperationException.
     */
    default void setHeader(String line) {
        throw new UnsupportedOperationException();
    }


}
