package talvator.core

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talvator.core.InteractionEvent.CLICK
import talvator.core.InteractionEvent.DOUBLE_CLICK
import talvator.core.InteractionEvent.PRESS
import talvator.core.InteractionEvent.QUICK_CLICK
import talvator.core.InteractionEvent.UNPRESS

@RunWith(RobolectricTestRunner::class)
class ClickDetectorTest {

    @Test
    fun quickClickFiresClickAfterTheWindowUnlessASecondMakesADoubleClick() {
        val single = mutableListOf<InteractionEvent>()
        val one = ClickDetector()
        one.onPress { single += it }
        one.onRelease { single += it }
        assertEquals(listOf(PRESS, UNPRESS, QUICK_CLICK), single)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(PRESS, UNPRESS, QUICK_CLICK, CLICK), single)

        val double = mutableListOf<InteractionEvent>()
        val two = ClickDetector()
        repeat(2) {
            two.onPress { double += it }
            two.onRelease { double += it }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf(PRESS, UNPRESS, QUICK_CLICK, PRESS, UNPRESS, QUICK_CLICK, DOUBLE_CLICK), double)
    }
}
