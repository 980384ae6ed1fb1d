package talvator.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Converters kept two ways: under fixed keys (headers), and behind key patterns (fields) that
 * each decide whether they contain a key.
 */
public abstract class BeanMapperBase<I, K extends Comparable<K>, C extends KeyedIndex<I, K, T>, T>
    implements LookupTable<I, K, C, T> {

  protected final Map<K, Converter<T, K>> headers = new HashMap<>();
  protected final List<C> fields = new LinkedList<>();
  protected Locale locale;

  protected BeanMapperBase(Locale locale) {
    this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
  }

  @Override
  public void setLocale(Locale locale) {
    this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
    fields.forEach(f -> f.setLocale(this.locale));
  }

  @Override
  public Converter<T, K> replace(K key, Converter<T, K> value) {
    return headers.put(key, value);
  }

  /**
   * A fixed key wins; otherwise the first pattern that contains the key, or null.
   */
  @Override
  public Converter<T, K> get(K key) {
    Converter<T, K> converter = headers.get(key);
    for (int i = 0; converter == null && i < fields.size(); i++) {
      if (fields.get(i).contains(key)) {
        converter = fields.get(i).getConverter();
      }
    }
    return converter;
  }

  @Override
  public Collection<Converter<T, K>> values() {
    List<Converter<T, K>> all = new ArrayList<>(headers.values());
    fields.forEach(f -> all.add(f.getConverter()));
    return all;
  }
}
