package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Caches the first value from the delegate and then drops the delegate so it can be collected.
 */
public final class LazyProvider2<T> implements CompositeCallback<T> {
    /**
     * Marker used to check if the current provider instance has been initialized.
     */
    private static final Object UNINITIALIZED = new Object();
    /**
     * The delegate provider instance.
     */
    private volatile CompositeCallback<T> delegate;
    /**
     * The singleton instance provided.
     */
    private volatile Object value = UNINITIALIZED;

    private LazyProvider2(CompositeCallback<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link Provider} implementation that caches the singleton instance provided by {@code delegate}.
     *
     * @param delegate the provider instance to delegate the creation process to.
     * @param <P>      the delegate implementation type
     * @param <T>      the object type
     * @return the new {@link LazyProvider2} implementation
     */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        return ofLazy(FactoryAdapter.adapt(delegate));
    }

    /**
     * Returns a {@link CompositeCallback} implementation that caches the singleton instance provided by {@code delegate}.
     *
     * @param delegate the lazy instance to delegate the creation process to.
     * @param <P>      the delegate implementation type
     * @param <T>      the object type
     * @return the new {@link LazyProvider2} implementation
     */
    public static <P extends CompositeCallback<T>, T> CompositeCallback<T> ofLazy(P delegate) {
        // Existing caching wrappers are returned as they are, so wrapping twice adds no extra
        // layer.
        return !(delegate instanceof LazyProvider2) ? new LazyProvider2<>(Preconditions.checkNotNull(delegate)) : delegate;
    }

    @Override
    public T get() {
        // The volatile field is read once into a local.
        Object result = value;
        if (result == UNINITIALIZED) {
            // ensure that value is initialized during the first call
            CompositeCallback<T> currentDelegate = this.delegate;
            // A null delegate means another thread has already stored the value. Value is written
            // before the delegate is cleared, so reading it again here sees the result.
            if (currentDelegate == null) {
                result = value;
            } else {
                value = result = currentDelegate.get();
                this.delegate = null;
            }
        }
        return (T) result;
    }
}
