package talvator.core;

import javax.inject.Provider;

/**
 * Dagger's Provider (javax and jakarta Provider for the same T); declares nothing of its own.
 */
public interface CompositeCallback<T> extends dagger.internal.Provider<T> {
    }
