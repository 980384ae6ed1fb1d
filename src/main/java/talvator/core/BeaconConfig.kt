/*
 * Holds one beacon's settings; uid and addonPkgName are fixed at construction, while the other
 * fields stay mutable and default to empty text or enabled alarms.
 */
package talvator.core

data class BeaconConfig(
    val uid: String,
    val addonPkgName: String,
    var imei: String = "",
    var name: String = "",
    var status: String = "",
    var posture: String = "",
    var alarmsEnabled: Boolean = true,
)
{
    override fun toString(): String {
        return "BeaconConfigurationDto(uid=$uid, addonPkgName=$addonPkgName, imei=$imei, name=$name, " +
                "status=$status, posture=$posture, alarmsEnabled=$alarmsEnabled)"
    }
}
