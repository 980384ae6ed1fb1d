package talvator.core

data class ConnectionInfo internal constructor(
    val address: String,
    val port: Int
)
