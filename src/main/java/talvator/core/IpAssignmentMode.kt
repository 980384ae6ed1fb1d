package talvator.core

/**
 * Defines the IP assignment mode.
 */
enum class IpAssignmentMode {
    STATIC, DHCP, NONE, IGNORED, UNCONFIGURED;

    companion object {
        /**
         * Converts a mode name, ignoring case, to an IpAssignmentMode; defaults to IGNORED when unable to do so
         * @param string The name of the mode
         * @return the matching IpAssignmentMode
         */
        @JvmStatic fun fromString(string: String): IpAssignmentMode {
            return try {
                // uppercase() uses the invariant locale, so "dhcp" matches DHCP on any device;
                // unknown names throw and fall back.
                valueOf(string.uppercase())
            } catch(e: IllegalArgumentException) {
                IGNORED
            }
        }
    }
}
