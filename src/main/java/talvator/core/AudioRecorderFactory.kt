/*
 * Builds VoiceRecorders that share one AudioRecordFactory, each with its own JobRunner on the
 * shared dispatcher and the requested sample rate and buffer size.
 */
package talvator.core

import kotlinx.coroutines.CoroutineDispatcher

class AudioRecorderFactory(
    private val audioRecordFactory: AudioRecordFactory,
    private val dispatcher: CoroutineDispatcher
) {
    fun createRecorder(sampleRate: Int, bufferSize: Int): VoiceRecorder {
        return VoiceRecorder(
            audioRecordFactory,
            sampleRate,
            bufferSize,
            JobRunner(dispatcher)
        )
    }
}
