package talvator.core;

/**
 * Something that releases what it holds when its owner is destroyed.
 */
@FunctionalInterface
public interface Disposable {
    void dispose();
}
