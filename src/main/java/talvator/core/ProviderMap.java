/*
 * Base for a map of keyed CompositeCallback providers, filled through its nested Builder. The
 * Builder keeps insertion order, rejects null keys and providers, and can merge every entry of
 * another ProviderMap; the constructor keeps a read-only view of the map it is given.
 */
package talvator.core;

import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds an unmodifiable map of keyed providers.
 */
abstract class ProviderMap<K, V, V2> implements ObjectFactory2<Map<K, V2>> {

    private final Map<K, CompositeCallback<V>> providers;

    ProviderMap(Map<K, CompositeCallback<V>> providers) {
        this.providers = Collections.unmodifiableMap(providers);
    }

    final Map<K, CompositeCallback<V>> getProviders() {
        return providers;
    }

    public abstract static class Builder<K, V, V2> {

        final LinkedHashMap<K, CompositeCallback<V>> map;

        Builder(int expectedSize) {
            this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
        }

        Builder<K, V, V2> put(K key, CompositeCallback<V> provider) {
            // checkNotNull throws NullPointerException with the message key or provider, so
            // nothing is stored when either is null.
            this.map.put(Preconditions.checkNotNull(key, "key"),
                    Preconditions.checkNotNull(provider, "provider"));
            return this;
        }

        Builder<K, V, V2> putAll(CompositeCallback<Map<K, V2>> provider) {
            // A DelegateFactory is unwrapped, recursively, until the inner provider is reached;
            // anything that is then not a ProviderMap fails the cast below with
            // ClassCastException.
            if (provider instanceof DelegateFactory) {
                return putAll(((DelegateFactory<Map<K, V2>>) provider).getDelegate());
            }
            ProviderMap<K, V, V2> p = (ProviderMap<K, V, V2>) provider;
            // Entries whose keys are already present replace the earlier providers.
            this.map.putAll(p.providers);
            return this;
        }
    }
}
