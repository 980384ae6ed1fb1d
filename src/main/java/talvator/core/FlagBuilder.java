/*
 * Fluent builder that holds one boolean, false until set, and passes it to a new
 * HeaderNameMappingStrategy on each build.
 */
package talvator.core;

public class FlagBuilder<T> {

  private boolean flag = false;

  public FlagBuilder<T> setFlag(boolean flag) {
    this.flag = flag;

    return this;
  }

  public HeaderNameMappingStrategy<T> build() {

    return new HeaderNameMappingStrategy<>(flag);
  }
}
