package talvator.core;

/**
 * Joins Provider and Callback for the same T and declares nothing of its own.
 */
public interface CompositeCallback<T> extends Provider<T>, Callback<T> {
    }
