/*
 * Keeps a back stack of pages and their payloads in two deques that push and pop always change
 * together, so the same position in each belongs to one page.
 */
package talvator.core

import androidx.annotation.VisibleForTesting
import com.galdetix.android.dropdown.DropDownReceiver
import java.util.NoSuchElementException

class PageStack
{
    @VisibleForTesting
    val navStack = ArrayDeque<Navigable>()
    @VisibleForTesting
    val payloadStack = ArrayDeque<Any?>()

    private lateinit var rootPageDropDownReceiver : DropDownReceiver

    fun push (navigable: Navigable, payload: Any? = null) {
        navStack.addLast(navigable)
        payloadStack.addLast(payload)
    }

    fun goBack() {
        // Popping an empty stack, or reading last() after removing the only page, throws
        // NoSuchElementException, which closes the root drop-down set by setRootDropDown.
        try {
            pop()
            navStack.last().navigate(payloadStack.last(), true)
        } catch (e: NoSuchElementException) {
            // No previous page left: close the root drop-down
            rootPageDropDownReceiver.closeDropDown()
        }
    }

    @VisibleForTesting
    fun pop () {
        navStack.removeLast()
        payloadStack.removeLast()
    }

    fun setRootDropDown(ddr: DropDownReceiver) {
        rootPageDropDownReceiver = ddr
    }
}
