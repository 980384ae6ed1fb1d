/*
 * Unions values from item callbacks and collection callbacks into a fresh set on each get call.
 * The builder gathers callbacks into presized lists, and build hands those same lists to the new
 * instance, so callbacks added to the builder afterwards also reach that instance. get first calls
 * every collection callback once to size the HashSet, then adds the single items, then each
 * collection's elements. Duplicates collapse, and a null value throws through
 * Preconditions.checkNotNull. empty returns one shared factory of the empty set, cast to any
 * element type.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * {@link Factory} that unions together other set suppliers.
 *
 * <p>Collections must be non-null.
 *
 * @param <T> the element type of the set
 */
public final class UnionSetSupplier<T> implements Factory<Set<T>> {
  /**
   * One shared instance for every element type, since it wraps the empty set.
   */
  private static final Factory<Set<Object>> EMPTY =
          InstanceFactory.createInstance(Collections.emptySet());

  private final List<CompositeCallback<T>> singles;
  private final List<CompositeCallback<Collection<T>>> collections;

  private UnionSetSupplier(
      List<CompositeCallback<T>> items,
      List<CompositeCallback<Collection<T>>> collectionProviders) {
    this.singles = items;
    this.collections = collectionProviders;
  }

  public static <T> Builder<T> builder(int items, int collectionProviders) {
    return new Builder<T>(items, collectionProviders);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> Factory<Set<T>> empty() {
    // The double cast through the raw Factory type is sound because the empty set holds no element
    // of any type.
    return (Factory<Set<T>>) (Factory) EMPTY;
  }

  /** Builder for {@link UnionSetSupplier}. */
  public static final class Builder<T> {
    private final List<CompositeCallback<T>> items;
    private final List<CompositeCallback<Collection<T>>> collectionProviders;

    private Builder(int items, int collectionProviders) {
      this.items = dagger.internal.DaggerCollections.presizedList(items);
      this.collectionProviders = dagger.internal.DaggerCollections.presizedList(collectionProviders);
    }

    @Deprecated
    public Builder<T> addLegacyCollection(
        Provider<? extends Collection<? extends T>> collectionProvider) {
      return addCollection(FactoryAdapter.adapt(collectionProvider));
    }

    public Builder<T> addCollection(
        CompositeCallback<? extends Collection<? extends T>> collectionProvider) {
      // The cast only widens what is read: get takes values out of the collection and never puts
      // any in, so every value is still a T.
      @SuppressWarnings("unchecked")
      final CompositeCallback<Collection<T>> rawProvider =
          (CompositeCallback<Collection<T>>) collectionProvider;
      this.collectionProviders.add(rawProvider);
      return this;
    }

    @Deprecated
    public Builder<T> addLegacyItem(Provider<? extends T> itemProvider) {
      return addItem(FactoryAdapter.adapt(itemProvider));
    }

    public Builder<T> addItem(CompositeCallback<? extends T> itemProvider) {
      @SuppressWarnings("unchecked")
      final CompositeCallback<T> rawProvider = (CompositeCallback<T>) itemProvider;
      this.items.add(rawProvider);
      return this;
    }

    public UnionSetSupplier<T> build() {
      return new UnionSetSupplier<T>(items, collectionProviders);
    }
  }

  @Override
  public Set<T> get() {
    // Upper bound on the set's size, because duplicates merge. For example, 2 single items and
    // collections of 3 and 4 give a capacity of 9.
    int size = singles.size();
    List<Collection<T>> providedCollections = new ArrayList<>(collections.size());
    for (int i = 0, c = collections.size(); i < c; i++) {
      // Each collection is kept after this call so its callback runs only once per get, even
      // though the collection is used both for sizing and for filling.
      Collection<T> providedCollection = collections.get(i).get();
      size += providedCollection.size();
      providedCollections.add(providedCollection);
    }
    Set<T> providedValues = new java.util.HashSet<>(size);
    for (int i = 0, c = singles.size(); i < c; i++) {
      T providedItem = singles.get(i).get();
      // Each value passes Preconditions.checkNotNull before it is added.
      providedValues.add(Preconditions.checkNotNull(providedItem));
    }
    for (int i = 0, c = providedCollections.size(); i < c; i++) {
      Collection<T> providedCollection = providedCollections.get(i);
      for (T element : providedCollection) {
        providedValues.add(Preconditions.checkNotNull(element));
      }
    }
    // The wrapper rejects changes made through it; each get builds a new set.
    return Collections.unmodifiableSet(providedValues);
  }
}
