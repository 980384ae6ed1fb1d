/*
 * Supplies a new Dependent on each get call, built from whatever the held Dependency provider
 * yields at that moment; create and the constructor only store the provider, and newInstance
 * builds one from a given Dependency.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/*
 * Creates Dependent instances from a provided Dependency
 */
@ScopeMetadata
@QualifierMetadata
@GeneratedClass
public final class DependentFactory implements ObjectFactory2<Dependent> {

  private final Provider<Dependency> dependencyProvider;

  public DependentFactory(Provider<Dependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static DependentFactory create(Provider<Dependency> dependencyProvider) {
    return new DependentFactory(dependencyProvider);
  }

  public static Dependent newInstance(Dependency dependency) {
    return new Dependent(dependency);
  }

  @Override
  public Dependent get() {
    // Nothing is cached: each call asks the provider again and builds a fresh Dependent.
    return newInstance(dependencyProvider.get());
  }
}
