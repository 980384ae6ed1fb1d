package talvator.core;

/**
 * Extends CompositeCallback<T> and adds no members of its own.
 */
public interface ObjectFactory2<T> extends CompositeCallback<T> { }
