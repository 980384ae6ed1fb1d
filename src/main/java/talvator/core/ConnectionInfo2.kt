/*
 * Holds an address and a port; only code in this module can construct it.
 */
package talvator.core

data class ConnectionInfo2 internal constructor(
    val address: String,
    val port: Int
)
