/*
 * Collects non-null contributions in a list and turns them into a read-only Set on build. Zero or
 * one element gives the shared empty set or a singleton; more elements give an unmodifiable
 * HashSet copy, so duplicates collapse only at build time.
 */
package talvator.core;

import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ImmutableSetBuilder<T> {
    private static final String NULL_CONTRIBUTION_MESSAGE = "Set contributions cannot be null";
    private final List<T> contributions;

    private ImmutableSetBuilder(int i) {
        // The argument is only the initial capacity of the list; adding more elements than that
        // still works.
        this.contributions = new ArrayList(i);
    }

    public static <T> ImmutableSetBuilder<T> create(int i) {
        return new ImmutableSetBuilder(i);
    }

    public ImmutableSetBuilder<T> add(T t) {
        this.contributions.add(Preconditions.checkNotNull(t, NULL_CONTRIBUTION_MESSAGE));
        return this;
    }

    public ImmutableSetBuilder<T> addAll(Collection<? extends T> collection) {
        // Every element is checked before any is added, so a null anywhere leaves the list
        // unchanged.
        for (T t : collection) {
            Preconditions.checkNotNull(t, NULL_CONTRIBUTION_MESSAGE);
        }
        this.contributions.addAll(collection);
        return this;
    }

    public Set<T> build() {
        if (this.contributions.isEmpty()) {
            return Collections.emptySet();
        }
        if (this.contributions.size() == 1) {
            return Collections.singleton(this.contributions.get(0));
        }
        // Adding "a", "a" and "b" gives a list of three entries and a returned set of two.
        return Collections.unmodifiableSet(new HashSet(this.contributions));
    }
}
