/*
 * Collects entries into an insertion-ordered map through chained put calls, then build returns a
 * read-only map of them.
 */
package talvator.core;

import java.util.Collections;
import java.util.Map;

public final class ImmutableMapBuilder<K, V> {

    private final Map<K, V> map;

    private ImmutableMapBuilder(int capacity) {
        this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(capacity);
    }

    public static <K, V> ImmutableMapBuilder<K, V> create(int capacity) {
        return new ImmutableMapBuilder<>(capacity);
    }

    public Map<K, V> build() {
        Map<K, V> immutable;
        // An empty builder yields the shared empty map; otherwise the result is a read-only view
        // over this builder's own map, so puts made on the same builder afterwards show through
        // it.
        if (map.isEmpty()) {
            immutable = Collections.emptyMap();
        } else {
            immutable = Collections.unmodifiableMap(map);
        }
        return immutable;
    }

    public ImmutableMapBuilder<K, V> put(K key, V value) {
        this.map.put(key, value);
        return this;
    }

    public ImmutableMapBuilder<K, V> putAll(Map<K, V> map) {
        this.map.putAll(map);
        return this;
    }
}
