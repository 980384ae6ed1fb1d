/*
 * Starts a service in the foreground and picks the startForeground overload by API level. From Q
 * onward the requested type is passed after masking, and before Q it is dropped.
 */
package talvator.bng

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.os.Build

@SuppressLint("InlinedApi", "ServiceCast")
fun startForeground(service: Service, id : Int, notification: Notification, foregroundServiceType: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        service.startForeground(
            id,
            notification,
            foregroundServiceType and 0x40000fff
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The 0xFF mask keeps only the low eight bits, so 0x1FF becomes 0xFF.
        service.startForeground(
            id,
            notification,
            foregroundServiceType and 0xFF
        )
    } else {
        service.startForeground(id, notification)
    }
}
