/*
 * Builds a read-only map by asking each registered callback for its value on every get call. Keys
 * and callbacks are added through the Builder, whose put and putAll forward to the ProviderMap
 * builder and return the same builder for chaining. build hands the collected map to the private
 * constructor. emptyMap returns one shared callback for an empty map, cast to any key and value
 * types.
 */
package talvator.core;

import javax.inject.Provider;
import java.util.Collections;
import java.util.Map;

/**
 * Provides an immutable map whose values are obtained from the registered providers.
 */
public final class ImmutableMapFactory<K, V> extends ProviderMap<K, V, V> {

    /**
     * One instance is shared by every emptyMap call, whatever key and value types the caller asks
     * for.
     */
    private static final CompositeCallback<Map<Object, Object>> EMPTY_SUPPLIER =
      InstanceFactory.createInstance(Collections.<Object, Object>emptyMap());

    private ImmutableMapFactory(Map<K, CompositeCallback<V>> linkedHashMap) {
        super(linkedHashMap);
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<>(size);
    }

    /** Returns a factory that provides an empty immutable map. */
    @SuppressWarnings("unchecked")
    public static <K, V> CompositeCallback<Map<K, V>> emptyMap() {
        return (CompositeCallback) EMPTY_SUPPLIER;
    }

    @Override
    public Map<K, V> get() {
        // The linked map keeps insertion order, so the result follows the iteration order of
        // getProviders.
        Map<K, V> result = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(getProviders().size());
        for (Map.Entry<K, CompositeCallback<V>> entry : getProviders().entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        // Each call builds a new map, so the values reflect what the callbacks return now; the
        // wrapper refuses changes from callers.
        return Collections.unmodifiableMap(result);
    }

    /** Builder of map factories. */
    public static final class Builder<K, V> extends ProviderMap.Builder<K, V, V> {
        private Builder(int size) {
            super(size);
        }

        public ImmutableMapFactory<K, V> build() {
            return new ImmutableMapFactory<>(map);
        }

        /**
         * @deprecated Use {@link #put(Object, CompositeCallback)}
         */
        @Deprecated
        public Builder<K, V> putSupplier(K key, Provider<V> value) {
            // The Provider is adapted to a CompositeCallback and then goes through put like any
            // other entry.
            return put(key, FactoryAdapter.adapt(value));
        }

        @Override
        public Builder<K, V> put(K key, CompositeCallback<V> value) {
            super.put(key, value);
            return this;
        }

        /**
         * @deprecated Use {@link #putAll(CompositeCallback)}
         */
        @Deprecated
        public Builder<K, V> putAllSupplier(Provider<Map<K, V>> mapSupplier) {
            return putAll(FactoryAdapter.adapt(mapSupplier));
        }

        @Override
        public Builder<K, V> putAll(CompositeCallback<Map<K, V>> mapFactory) {
            super.putAll(mapFactory);
            return this;
        }
    }
}
