package talvator.core;

import java.util.Collection;
import java.util.Locale;

/**
 * Keys must be Comparable. replace and get look up by a K key, while insert takes an I.
 */
public interface LookupTable<I, K extends Comparable<K>, C extends KeyedIndex<I, K, T>, T> {

    public void setLocale(Locale locale);

    public String[] getTerms(T term) throws FieldRef;

    public void insert(I range, Converter<T, K> value);

    public Converter<T, K> replace(K range, Converter<T, K> value);

    public Converter<T, K> get(K input);

    public Collection<Converter<T, K>> values();
}
