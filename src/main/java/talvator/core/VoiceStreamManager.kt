/*
 * Keeps one shared byte-array flow per integer id, created on the first publish or subscribe for
 * that id. Each stream gets a watcher coroutine in the manager's scope, which removes the stream
 * from the map once its subscriber count falls back to zero.
 */
package talvator.core

import android.util.Log
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal typealias StreamMap = MutableMap<Int, MutableSharedFlow<ByteArray>>
internal class VoiceStreamManager @Inject
constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val tag = VoiceStreamManager::class.simpleName
    private val scope = CoroutineScope(ioDispatcher)
    private val streams: StreamMap = mutableMapOf()

    // This synchronizes on the manager instance, the same lock the watcher takes when it removes a
    // stream, so one id never gets two flows and a lookup never races a removal.
    @Synchronized
    private fun getOrCreateStream(id: Int): MutableSharedFlow<ByteArray> {
        if (streams[id] == null) {
            Log.d(tag, "Creating stream for id: $id")
            // There is no replay and DROP_OLDEST covers 100 extra slots, so emit never suspends. A
            // subscriber more than 100 chunks behind loses the oldest ones, and chunks sent while
            // nobody subscribes are discarded.
            streams[id] = MutableSharedFlow(
                onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 100
            )
            // remove inactive streams
            SubscriberCountFlow(streams[id]!!.subscriptionCount, this, id).drop(1)
                .distinctUntilChanged().onEach {
                    // drop(1) skips the initial zero count, so a new stream lives until it gains a
                    // subscriber. For example, counts 0,1,2,1,0 become true,true,true,false, then
                    // true,false after distinctUntilChanged, and only the false removes it.
                    if (!it) {
                        Log.d(tag, "Stream $id is inactive - removing")
                        synchronized(this@VoiceStreamManager) { streams.remove(id) }
                        // Throwing CancellationException ends this watcher quietly.
                        throw CancellationException("Stream has no subscribers, removing")
                    }
                }.launchIn(scope)
        }
        return streams[id]!!
    }

    /**
     * Emits the data on the stream with the given id, creating the stream if it does not exist yet.
     */
    fun publish(id: Int, data: ByteArray, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        val scope = CoroutineScope(dispatcher)
        // publish returns before the data is emitted.
        scope.launch {
            getOrCreateStream(id).emit(data)
        }
    }

    /**
     * Returns the stream with the given id, creating it if it does not exist yet.
     */
    fun subscribe(id: Int): SharedFlow<ByteArray> {
        return getOrCreateStream(id)
    }

    // Logs each subscriber count and turns it into whether the stream has any subscribers.
    private class SubscriberCountFlow(
        private val flow: Flow<Int>,
        private val manager: VoiceStreamManager,
        private val id: Int
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SubscriberCountCollector(collector, manager, id))
        }

        private class SubscriberCountCollector(
            private val collector: FlowCollector<Boolean>,
            private val manager: VoiceStreamManager,
            private val id: Int
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                Log.d(manager.tag, "Stream $id has $value subscribers")
                collector.emit(value > 0)
            }
        }
    }
}
