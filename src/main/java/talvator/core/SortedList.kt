/*
 * A copy-on-write list that re-sorts itself with the given comparator after each single-element
 * add.
 */
package talvator.core

import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList

class SortedList<E>(
    private val comparator: Comparator<E>
) : CopyOnWriteArrayList<E>() {
    override fun add(element: E): Boolean {
        val ret = super.add(element)
        // Each add sorts the whole list, which replaces the backing array again.
        Collections.sort(this, comparator)
        return ret
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
