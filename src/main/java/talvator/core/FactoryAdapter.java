package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Adapts a javax Provider to CompositeCallback, as Dagger's Providers.asDaggerProvider does for its own type.
 */
final class FactoryAdapter {
    private FactoryAdapter() {
    }

    static <T> CompositeCallback<T> adapt(Provider<T> provider) {
        Preconditions.checkNotNull(provider);
        return provider instanceof CompositeCallback ? (CompositeCallback<T>) provider : provider::get;
    }
}
