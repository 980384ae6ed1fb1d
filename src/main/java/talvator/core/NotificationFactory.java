/*
 * Contract for building Android Notification objects and managing channels and posting. The
 * builders cover a simple message with progress values, a title-only form, a form with one
 * PendingIntent, RemoteViews-based forms with or without a list of NotificationAction, and
 * deprecated legacy forms. Most builders take a channel id. On Android 8 and later, a posted
 * notification is only shown if that id names an existing channel, which the create methods make
 * at low or default importance. Deprecated members take a plain Context, and postNotification and
 * createDefaultImportanceChannel also have HostContext overloads. sendBroadcastNotification takes
 * an Intent instead of a prebuilt Notification.
 */
package talvator.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.galdetix.android.util.af;

import java.util.List;

public interface NotificationFactory {

    /**
     * Carries a single action as icon, label and PendingIntent. The list-based builders take
     * several NotificationAction entries instead.
     */
    @Deprecated
    Notification buildLegacyNotification(HostContext context, String channelId, int icon, RemoteViews view, int priority, String title, String text, Uri alertSound, int actionIcon, String actionLabel, PendingIntent pendingActionIntent);

    void cancelNotification(int notificationId);

    Notification buildSimpleNotification(HostContext context, String channelId, int icon, String message, int progressMax, int progress);


    Notification buildActionNotification(HostContext context, String channelId, int icon, int priority, String channelName, String title, PendingIntent pendingIntent);

    void createLowImportanceChannel(HostContext context, String channelId, String channelName, String channelDescription);

    void createDefaultImportanceChannel(HostContext context, String channelId, String channelName, String channelDescription);

    /**
     * Differs from buildRichNotificationWithActions only by the trailing PendingIntent.
     */
    Notification buildNotificationWithActions(HostContext context, String channelId, int icon, RemoteViews view, int priority, String title, String text, Uri alertSound, List<NotificationAction> actions, PendingIntent pendingIntent);

    /**
     * Deprecated. The HostContext overload has the same shape.
     */
    @Deprecated
    void postNotification(Context context, int notificationId, Notification notification);

    Notification buildRichNotification(HostContext context, String channelId, int icon, RemoteViews view, int priority, String title, String text, Uri alertSound);

    Notification buildRichNotificationWithActions(HostContext context, String channelId, int icon, RemoteViews view, int priority, String title, String text, Uri alertSound, List<NotificationAction> actions);

    void postNotification(HostContext context, int notificationId, Notification notification);

    @Deprecated
    void createDefaultImportanceChannel(Context context, String channelId, String channelName, String channelDescription);

    @Deprecated
    Notification buildLegacyIntentNotification(Context context, String channelId, int priority, String title, String text, PendingIntent pendingIntent);

    Notification buildTitledNotification(HostContext context, String channelId, int icon, String title);

    void sendBroadcastNotification(int notificationId, int icon, af.b type, String title, String text, Intent intent);

}
