/*
 * A provider whose real source is attached after construction, so that objects can be wired in a
 * cycle. A delegate can be set only once: a null delegate or a second one throws. Calling get
 * before any delegate is set throws IllegalStateException.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DelegateFactory<T> implements ObjectFactory2<T> {
  private CompositeCallback<T> delegate;

  @Deprecated
  public static <T> void setDelegateFromProvider(Provider<T> delegateFactory,
      Provider<T> delegateProvider) {
    // The cast throws ClassCastException if the first argument is not a DelegateFactory.
    setDelegateChecked(
        (DelegateFactory<T>) delegateFactory,
        FactoryAdapter.adapt(delegateProvider));
  }

  public static <T> void setDelegate(CompositeCallback<T> delegateFactory,
      CompositeCallback<T> delegate) {
    setDelegateChecked((DelegateFactory<T>) delegateFactory, delegate);
  }

  private static <T> void setDelegateChecked(DelegateFactory<T> delegateFactory,
      CompositeCallback<T> delegate) {
    Preconditions.checkNotNull(delegate);
    // The set-once rule throws even when the same delegate is passed again.
    if (delegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    delegateFactory.delegate = delegate;
  }

  CompositeCallback<T> getDelegate() {
    // Throws NullPointerException while no delegate has been set.
    return Preconditions.checkNotNull(delegate);
  }

  @Deprecated
  public void setDelegateProvider(Provider<T> delegateProvider) {
    setDelegateFactory(FactoryAdapter.adapt(delegateProvider));
  }

  @Deprecated
  public void setDelegateFactory(CompositeCallback<T> delegate) {
      setDelegate(this, delegate);
  }

  @Override
  public final T get() {
    // The field is read once into a local, so the null check and the call use the same reference.
    Provider<T> localDelegate = delegate;
    if (localDelegate == null) {
      throw new IllegalStateException();
    }
    return localDelegate.get();
  }
}
