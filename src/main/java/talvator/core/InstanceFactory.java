/*
 * Factory that returns one fixed object every time; it acts both as an ObjectFactory2 and as a
 * dagger Lazy. createInstance rejects null at once, while createNullable maps null to one shared
 * factory whose get returns null.
 */
package talvator.core;

import dagger.Lazy;
import dagger.internal.Preconditions;

public final class InstanceFactory<T> implements ObjectFactory2<T>, Lazy<T> {
    private static final InstanceFactory<Object> NULL_FACTORY = new InstanceFactory<>(null);

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> ObjectFactory2<T> createInstance(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    public static <T> ObjectFactory2<T> createNullable(T instance) {
        return instance == null ? nullFactory() : new InstanceFactory<>(instance);
    }

    private static <T> InstanceFactory<T> nullFactory() {
        // One shared instance can serve every type because it holds only null, which is a valid
        // value of any reference type.
        return (InstanceFactory<T>) NULL_FACTORY;
    }

    @Override
    public T get() {
        return this.instance;
    }
}
