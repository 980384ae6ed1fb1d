/*
 * of rejects a null delegate. Each get passes that delegate to DoubleCheck.lazy, so the returned
 * Lazy asks the delegate at most once, on its first get, and caches the result.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

/** Composite callback that wraps a Provider's value in a Lazy instance. */
public final class LazyProvider<T> implements CompositeCallback<Lazy<T>> {
  private final CompositeCallback<T> delegate;

  private LazyProvider(CompositeCallback<T> delegate) {
    this.delegate = delegate;
  }

  @Deprecated
  public static <T> CompositeCallback<Lazy<T>> fromLegacyFactory(Provider<T> instanceProvider) {
    return of(FactoryAdapter.adapt(instanceProvider));
  }

  public static <T> CompositeCallback<Lazy<T>> of(CompositeCallback<T> delegate) {
    return new LazyProvider<>(Preconditions.checkNotNull(delegate));
  }

  @Override
  public Lazy<T> get() {
    return DoubleCheck.lazy(delegate);
  }
}
