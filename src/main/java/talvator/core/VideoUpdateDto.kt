/*
 * Carries a video stream's id, URL, alias, capability flags and latest frame bytes as one mutable
 * value.
 */
package talvator.core

/**
 * Video update data; equality and hash code use only the frame bytes.
 */
data class VideoUpdateDto(
    var videoId: String = "",
    var url: String = "",
    var alias: String = "",
    var ptzEnabled: Boolean = false,
    var focusEnabled: Boolean = false,
    var usesEncoder: Boolean = false,
    var frameBytes: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoUpdateDto

        // contentEquals compares the arrays byte by byte, where the generated data-class equals
        // would compare array references; contentHashCode keeps hashing consistent with this.
        return frameBytes.contentEquals(other.frameBytes)
    }

    override fun hashCode(): Int {
        return frameBytes.contentHashCode()
    }
}
