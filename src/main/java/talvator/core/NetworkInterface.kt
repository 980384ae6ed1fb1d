package talvator.core

/**
 * Equality and copy() cover all fields; disabled alone may be null.
 */
data class NetworkInterface2(
    val mac: String,
    @get:JvmName("getLabel2") val label: String,
    val type: String,
    val addressType: IpAssignmentMode,
    val address: String,
    val netmask: String,
    val gateway: String,
    @get:JvmName("getName2") val name: String,
    val usbVendorId: String,
    val usbProductId: String,
    val usbProductName: String,
    val usbSerianNumber: String,
    val usbName: String,
    val disabled: Boolean?,
    val isDefault: Boolean
)
