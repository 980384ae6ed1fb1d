package talvator.core

/** Errors MicrophoneServiceClient reports to its error listeners. */
enum class MicrophoneError {
    MISSING_AUDIO_RECORD_PERMISSION
}
