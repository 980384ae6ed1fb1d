package talvator.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.comparators.ComparableComparator;
import org.apache.commons.collections4.comparators.ComparatorChain;
import org.apache.commons.collections4.comparators.FixedOrderComparator;
import org.apache.commons.collections4.comparators.NullComparator;

/**
 * Orders items by a fixed order, placing unknown items after the known ones; ties are then
 * broken with nulls first and finally by natural order.
 *
 * @param <T> The object type
 */
@Deprecated
public class FixedOrderNullSafeComparator<T extends Comparable<T>> implements Comparator<T>, Serializable {
    private static final long serialVersionUID = 1L;

    private Comparator<T> delegate;

    /**
     * A null array gives an empty order, so every value is unknown and ordering falls to the null
     * and natural steps.
     */
    public FixedOrderNullSafeComparator(final T[] items) {
        final List<T> itemList = null == items ? Collections.emptyList() : Arrays.asList(items);
        final FixedOrderComparator<T> fixer = new FixedOrderComparator<>(itemList);
        // Unknown values, null included, sort after all known ones; two unknowns tie here and pass
        // to the next comparator.
        fixer.setUnknownObjectBehavior(FixedOrderComparator.UnknownObjectBehavior.AFTER);
        // Natural order is reached only when neither value is null, since the null step settles
        // any null.
        final List<Comparator<T>> comparators = Arrays.asList(fixer, new NullComparator<>(false), new ComparableComparator<>());
        delegate = new ComparatorChain<>(comparators);
    }

    @Override
    public int compare(T left, T right) {
        return delegate.compare(left, right);
    }
}
