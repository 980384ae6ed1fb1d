package talvator.core

/**
 * cotType holds the CoT type prefix used for each posture.
 */
enum class Affiliation(
    val cotType: String
) {
    FRIENDLY("a-f-G-E-S"),
    HOSTILE("a-h-G-E-S"),
    NEUTRAL("a-n-G-E-S"),
    UNKNOWN("a-u-G-E-S");

    companion object {
        /**
         * Returns true if the provided [cotType] matches a posture type
         * supported in this plug-in.
         * @param cotType The full CoT type field value.
         * @return True if the [cotType] represents a posture type used by
         *  this plug-in, false otherwise.
         */
        fun matches(cotType: String): Boolean {
            // Prefix match, so "a-h-G-E-S-x" counts as HOSTILE. An empty or shorter string never
            // matches.
            for (aff in Affiliation.values()) {
                if (cotType.startsWith(aff.cotType)) {
                    return true
                }
            }
            return false
        }
    }
}
