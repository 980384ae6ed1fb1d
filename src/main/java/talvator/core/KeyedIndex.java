package talvator.core;

import java.util.Locale;

public interface KeyedIndex<I, K extends Comparable<K>, T> {
    void setLocale(Locale locale);

    /**
     * The source object
     *
     * @return the source object
     */
    I getSource();

    /**
     * Gets the {@link Converter} of this index.
     *
     * @return the {@link Converter} of this index
     */
    Converter<T, K> getConverter();

    /**
     * Does the index contain {@code key}?
     *
     * @param key the presumed key
     * @return true if the index contains {@code key}, false otherwise
     */
    boolean contains(K key);

}
