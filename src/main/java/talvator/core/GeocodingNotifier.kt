/*
 * Posts and clears two Android notifications about geocoding database work: a progress bar for
 * copying the database, and a title with free text. The low-importance channel is created once, in
 * the constructor, before either show method can post to it. Each kind of notification has its own
 * fixed id, and its matching clear method cancels that id.
 */
package talvator.core

import android.app.Notification

import com.galdetix.app.m

@PluginMarker2
class GeocodingNotifier @MemberMarker constructor(
    private val atakContext: HostContext,
    private val notificationUtilities: NotificationFactory
) {
    /**
     * The two ids differ, so clearing the progress notification leaves the title notification in
     * place, and the reverse.
     */
    private val progressNotificationId = 54321
    private val titleNotificationId = 86429
    private val channelId = "com.galdetix.android.geocoder.GEOCODING"
    private val channelName = "Geocoding Notification Channel"
    private val channelDescription = "Used to notify user of geocoding file related operations"

    init {
        notificationUtilities.createLowImportanceChannel(atakContext, channelId, channelName, channelDescription)
    }

    fun clearProgressNotification() {
        notificationUtilities.cancelNotification(progressNotificationId)
    }

    fun clearTitleNotification() {
        notificationUtilities.cancelNotification(titleNotificationId)
    }

    fun showProgress(progress: Int) {
        // Progress is passed with a fixed 100, so callers give it on a 0–100 scale. For example,
        // 40 is meant as 40 of 100.
        val progressNotification: Notification = notificationUtilities.buildSimpleNotification(
                atakContext,
                channelId,
                m.h.ic_menu_import_file,
                "Copying Geocoding Database to Device",
                100,
                progress
        )
        notificationUtilities.postNotification(atakContext, progressNotificationId, progressNotification)
    }

    fun showTitle(title: String) {
        val titleNotification: Notification = notificationUtilities.buildTitledNotification(
                atakContext, channelId, m.h.ic_menu_import_file, title
        )
        notificationUtilities.postNotification(atakContext, titleNotificationId, titleNotification)
    }
}
