package talvator.core;

/**
 * Bounded collection of grid layers.
 */
public class BoundedQueue extends BoundedSortedSet<GridLayer> {

    public BoundedQueue(int capacity) {
        super(capacity);
    }

    /**
     * Returns the attributes of the first layer, or null when there is none.
     */
    public Attributes getFirstOrNull() {
        // Only the first layer in the set's sort order is read. An empty set yields null.
        if (hasItems())
            return items.first().getAttributes();
        else
            return null;
    }
}
