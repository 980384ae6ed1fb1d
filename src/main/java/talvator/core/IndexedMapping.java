/*
 * Pairs an integer index with a converter from T to Integer; both are stored once in final fields
 * and exposed only through getters.
 */
package talvator.core;

public class IndexedMapping<T> {

  private final int index;
  private final Converter<T, Integer> mapping;

  public IndexedMapping(int index, Converter<T, Integer> mapping) {

    this.index = index;
    this.mapping = mapping;
  }

  public Converter<T, Integer> getMapping() {

    return mapping;
  }

  public int getIndex() {

    return index;
  }
}
