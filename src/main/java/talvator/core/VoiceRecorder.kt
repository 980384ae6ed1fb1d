/*
 * Records microphone audio as a job that emits byte-array chunks on its output flow. onStart
 * builds an AudioRecord at the configured sample rate and reads up to bufferSize samples at a time
 * while the coroutine stays active. Once the loop ends, through cancellation or a negative read
 * code, it stops and releases the recorder.
 */
package talvator.core

import android.media.AudioRecord
import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

class VoiceRecorder(
    private val audioRecordFactory: AudioRecordFactory,
    private val sampleRate: Int,
    private val bufferSize: Int,
    jobWrapper: JobRunner = JobRunner(Dispatchers.IO)
) : SharedFlowJob<ByteArray>(jobWrapper), Disposable {
    private val tag: String = VoiceRecorder::class.java.simpleName
    /**
     * Turns a read result that is not a positive sample count into a log line. AudioRecord.SUCCESS
     * is zero, so an empty read is logged at debug level.
     */
    private fun logReadResult(code: Int) {
        when (code) {
            AudioRecord.ERROR -> Log.e(tag, "An error occurred while reading audio.")
            AudioRecord.ERROR_BAD_VALUE -> Log.e(tag, "An invalid value was encountered when reading audio.")
            AudioRecord.ERROR_INVALID_OPERATION -> Log.e(tag, "Invalid voice recording operation.")
            AudioRecord.ERROR_DEAD_OBJECT -> Log.e(tag, "Voice Recorder is not activated.")
            AudioRecord.SUCCESS -> Log.d(tag, "Zero voice data was read.")
            else -> Log.w(tag, "Unexpected return code from voice recorder: $code")
        }
    }

    override suspend fun onStart() {
        val audioRecord = audioRecordFactory.create(sampleRate)
        audioRecord.startRecording()
        Log.i(tag, "Start Recording")

        val buffer = ShortArray(bufferSize)
        while(coroutineContext.isActive) {
            val readCount = audioRecord.read(buffer, 0, bufferSize, 0)
            if(readCount > 0) {
                // copyOf(readCount) keeps only the samples just read and gives each emission its
                // own array, because the next read overwrites buffer.
                outputFlow.emit(buffer.copyOf(readCount).toByteArray())
            } else {
                // Zero is only logged and the loop keeps reading; an error code ends the recording.
                logReadResult(readCount)
                if (readCount < 0) break
            }
        }

        // An IllegalStateException from stop or release is logged instead of being thrown out of
        // onStart.
        try {
            audioRecord.stop()
            audioRecord.release()
        } catch (e: IllegalStateException) {
            Log.e(tag, e.message, e)
        }
    }

    override fun dispose() {
        stop()
    }
}
