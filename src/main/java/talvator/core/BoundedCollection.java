/*
 * Collection that also exposes a maximum size and a fullness check.
 */
package talvator.core;

import java.util.Collection;

public interface BoundedCollection<E> extends Collection<E> {

    public int maxSize();
    public boolean isFull();
    
}
