package talvator.core

import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowMergerTest {

    @Test
    fun valuesOfEveryInputReachTheOutput() = runBlocking {
        val logger = Proxy.newProxyInstance(Logger2::class.java.classLoader, arrayOf(Logger2::class.java)) { _, _, _ -> 0 } as Logger2
        val merger = FlowMerger<String>(logger, JobRunner(Dispatchers.Default))
        val first = MutableSharedFlow<String>(replay = 1).apply { tryEmit("a") }
        val second = MutableSharedFlow<String>(replay = 1).apply { tryEmit("b") }
        merger.addInput(first)
        merger.addInput(second)

        val received = async(start = CoroutineStart.UNDISPATCHED) { merger.getFlow().take(2).toList() }
        merger.startCombining()

        assertEquals(listOf("a", "b"), withTimeout(5000) { received.await() }.sorted())
        merger.stopCombining()
    }
}
