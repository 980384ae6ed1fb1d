package talvator.core;

/**
 * Extends CompositeCallback<T> as Dagger's Factory and adds no members of its own.
 */
public interface ObjectFactory2<T> extends CompositeCallback<T>, dagger.internal.Factory<T> { }
