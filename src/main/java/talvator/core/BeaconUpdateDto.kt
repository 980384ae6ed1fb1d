package talvator.core

/**
 * Reported state and position of a beacon.
 */
data class BeaconUpdateDto (
    var imei: String = "",
    val configUid: String,
    var alias: String = "",
    var status: RunState = RunState.STOPPED,
    var posture: Affiliation = Affiliation.NEUTRAL,
    var modelNumber: Int = 0,
    var modelName: String = "",
    var serialNumber: String = "",
    var timestamp: Long?,
    var accuracy: Int?,
    var latitude: Double,
    var longitude: Double,
    var altitude: Double,
    var voltage: Double?,
    var speedMps: Double?,
    var message: String?,
    var lastHeard: String?
)
