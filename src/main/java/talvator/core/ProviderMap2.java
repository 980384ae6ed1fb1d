/*
 * Maps keys to CompositeCallback values and also serves as a Dagger Lazy of that map. The
 * constructor is private, so instances come only from Builder.build, which wraps the builder's
 * map. get returns the providers held by ProviderMap.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.Lazy;
import java.util.Map;

public final class ProviderMap2<K, V> extends ProviderMap<K, V, CompositeCallback<V>> implements Lazy<Map<K, CompositeCallback<V>>> {

    private ProviderMap2(Map<K, CompositeCallback<V>> providers) {
        super(providers);
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<>(size);
    }

    @Override
    public Map<K, CompositeCallback<V>> get() {
        return getProviders();
    }

    public static final class Builder<K, V> extends ProviderMap.Builder<K, V, CompositeCallback<V>> {

        private Builder(int size) {
            super(size);
        }

        public ProviderMap2<K, V> build() {
            return new ProviderMap2<>(map);
        }

        @Deprecated
        public Builder<K, V> putProvider(K key, Provider<V> provider) {
            // Converts a plain Provider into the CompositeCallback type the map holds before
            // storing it.
            return put(key, FactoryAdapter.adapt(provider));
        }

        /**
         * Overridden here, and in putAll, only to return this narrower Builder type, so a chain of
         * calls can end in build.
         */
        @Override
        public Builder<K, V> put(K key, CompositeCallback<V> value) {
            super.put(key, value);
            return this;
        }

        @Deprecated
        public Builder<K, V> putLazyMap(final Provider<Map<K, Provider<V>>> provider) {
            // The provider is called once here; each of its providers is adapted and put in.
            provider.get().forEach((key, value) -> map.put(key, FactoryAdapter.adapt(value)));
            return this;
        }

        @Override
        public Builder<K, V> putAll(CompositeCallback<Map<K, CompositeCallback<V>>> mapProvider) {
            super.putAll(mapProvider);
            return this;
        }
    }
}
