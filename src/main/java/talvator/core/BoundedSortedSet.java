package talvator.core;

import java.util.TreeSet;

/**
 * Sorted set of the grids at one zoom level, the finest first.
 */
public class BoundedSortedSet<E> implements ZoomGrids<E> {

    protected final TreeSet<E> items = new TreeSet<>();

    private final int zoom;

    public BoundedSortedSet(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean add(E grid) {
        return items.add(grid);
    }

    @Override
    public boolean remove(E grid) {
        return items.remove(grid);
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }
}
