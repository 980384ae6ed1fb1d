package talvator.core

import android.util.Log
import atak.core.aqp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Keeps one recorder per sample rate and frame size pair, counting subscribers so the recorder lives
 * until the last one leaves.
 */
class SubscriptionManager(@aqp private val microphoneStreamerFactory: AudioRecorderFactory) {

    private val tag = SubscriptionManager::class.java.simpleName

    // Ensures we don't listen to streams that we don't need
    @aqp
    private val subscriptionCounts = mutableMapOf<Int, Int>()

    // Streams that are being collected
    @aqp
    private val streamers = mutableMapOf<Int, VoiceRecorder>()

    fun releaseAll() {
        subscriptionCounts.clear()
        streamers.values.forEach {
            it.stop()
        }
        streamers.clear()
    }

    fun subscribe(sampleRate: Int, frameSize: Int, onReceiveData: (Int, Int, ByteArray) -> Unit) {
        val pairId = PairHashes.pairHash(sampleRate, frameSize)
        Log.d(tag, "Subscribing too: $pairId")

        if (subscriptionCounts[pairId] == null) {
            subscriptionCounts[pairId] = 1
        } else {
            subscriptionCounts[pairId] = subscriptionCounts[pairId]!! + 1
        }

        // Only the first subscriber for a pair creates the recorder, and its callback is the one
        // the collector uses; later calls only raise the count.
        if (subscriptionCounts[pairId] == 1 && streamers[pairId] == null) {
            val streamer = microphoneStreamerFactory.createRecorder(sampleRate, frameSize)
            streamer.start()
            CoroutineScope(Dispatchers.IO).launch {
                // collectLatest cancels a callback still running when a newer buffer arrives.
                streamer.outputFlow.collectLatest {
                    onReceiveData(sampleRate, frameSize, it)
                }
            }
            streamers[pairId] = streamer
        }
    }

    fun unsubscribe(sampleRate: Int, frameSize: Int) {
        val pairId = PairHashes.pairHash(sampleRate, frameSize)
        Log.d(tag, "Unsubscribing from: $pairId")

        if (subscriptionCounts[pairId] == null) {
            subscriptionCounts[pairId] = 0
        } else {
            subscriptionCounts[pairId] = subscriptionCounts[pairId]!! - 1
        }

        // Clamping to zero keeps an unmatched unsubscribe from going negative, so the next
        // subscribe still sees a count of 1 and starts a recorder.
        if ((subscriptionCounts[pairId] ?: 0) <= 0) {
            subscriptionCounts[pairId] = 0
            streamers[pairId]?.dispose()
            streamers.remove(pairId)
        }
    }
}
