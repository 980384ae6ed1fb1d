package talvator.core;

import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

/**
 * A key pattern with the converter of the field its keys map to.
 */
public abstract class ValueConstraint<I, K extends Comparable<K>, T> implements KeyedIndex<I, K, T> {

    protected final Converter<T, K> converter;
    /** Locale of the error messages. */
    protected Locale validationErrors;

    protected ValueConstraint(Converter<T, K> converter, Locale locale) {
        this.converter = converter;
        this.validationErrors = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
    }

    @Override
    public void setLocale(Locale locale) {
        this.validationErrors = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
    }

    @Override
    public Converter<T, K> getConverter() {
        return converter;
    }
}
