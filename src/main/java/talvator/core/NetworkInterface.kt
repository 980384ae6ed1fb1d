/*
 * Holds one network interface's settings as an immutable value, pairing IP configuration with USB
 * device identity, with data-class equality and copy.
 */
package talvator.core

/**
 * Only disabled may be null, so callers must handle a third state besides true and false.
 */
data class NetworkInterface2(
    val mac: String,
    val label: String,
    val type: String,
    val addressType: IpAssignmentMode,
    val address: String,
    val netmask: String,
    val gateway: String,
    val name: String,
    val usbVendorId: String,
    val usbProductId: String,
    val usbProductName: String,
    val usbSerianNumber: String,
    val usbName: String,
    val disabled: Boolean?,
    val isDefault: Boolean
)
