/*
 * Turns press and release calls into interaction events. It tells quick clicks from long ones by
 * hold time, and single clicks from double clicks by counting quick clicks inside a time window;
 * onRelease measures hold time from the last onPress.
 */
package talvator.core

import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ClickDetector(
    private val doubleClickWindow: Long = DEFAULT_DOUBLE_CLICK_MS,
    private val quickClickThreshold: Long = DEFAULT_LONG_PRESS_MS
) {

    private var lastEventTime = 0L
    private var clickCount = 0
    private val handler = DelayHandler()

    companion object {
        private const val DEFAULT_DOUBLE_CLICK_MS = 400L
        private const val DEFAULT_LONG_PRESS_MS = 600L
    }

    fun onPress(onEvent: (InteractionEvent) -> Unit) {
        // A gap of doubleClickWindow ms or more since the last press starts a new click sequence;
        // with the 400 ms default, presses at 0 and 300 ms keep the count.
        if (abs(lastEventTime - System.currentTimeMillis()) >= doubleClickWindow) {
            clickCount = 0
        }
        lastEventTime = System.currentTimeMillis()
        onEvent(InteractionEvent.PRESS)
    }

    fun onRelease(onEvent: (InteractionEvent) -> Unit) {
        onEvent(InteractionEvent.UNPRESS)

        // Hold time runs from the press time stored by onPress, and under 600 ms by default counts
        // as quick.
        if (abs(lastEventTime - System.currentTimeMillis()) < quickClickThreshold) {
            onEvent(InteractionEvent.QUICK_CLICK)

            clickCount += 1
            when (clickCount) {
                1 -> {
                    scheduleSingleClick(doubleClickWindow.toDuration(DurationUnit.MILLISECONDS), onEvent)
                }
                2 -> {
                    handler.cancel()
                    onEvent(InteractionEvent.DOUBLE_CLICK)
                }
                else -> {}
            }
        } else {
            onEvent(InteractionEvent.LONG_CLICK)
        }
    }

    private fun scheduleSingleClick(delay: Duration, onEvent: (InteractionEvent) -> Unit) {
        handler.postDelayed(delay) {
            fireSingleClick(onEvent)
        }
    }

    private fun fireSingleClick(onEvent: (InteractionEvent) -> Unit) {
        // Still 1 only if no second quick click was counted before the delayed check; a third or
        // later quick click emits nothing.
        if (clickCount == 1) {
            onEvent(InteractionEvent.CLICK)
        }
    }
}
