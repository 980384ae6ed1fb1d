/*
 * Makes a new Box through its no-argument constructor on each create call.
 */
package talvator.core;

public class ObjectFactory<T> {
    public Box<T> create() {
        return new Box<>();
    }
}
