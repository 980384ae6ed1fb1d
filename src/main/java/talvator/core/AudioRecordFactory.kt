package talvator.core

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/** Builds the microphone's AudioRecord: mono 16-bit PCM at the given sample rate. */
class AudioRecordFactory {
    @SuppressLint("MissingPermission")
    fun create(sampleRate: Int): AudioRecord {
        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        return AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer)
    }
}
