package talvator.core;

/**
 * The empty container ObjectFactory hands out.
 */
public class Box<T> {
}
