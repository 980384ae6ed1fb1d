/*
 * Test on one parsed item; it may throw a conversion exception instead of returning a result.
 */
package talvator.core;

public interface ItemFilter<T> {
  boolean accept(T item) throws CsvConversionException;
}
