package talvator.core;

/**
 * The grids drawn at one zoom level.
 */
public interface ZoomGrids<T> {

    boolean add(T grid);

    boolean remove(T grid);
}
