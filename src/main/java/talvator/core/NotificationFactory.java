package talvator.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.galdetix.android.util.af;

import java.util.List;

/**
 * Builds, posts, updates and cancels Android notifications. Current builders take a HostContext;
 * several deprecated ones take a plain Context.
 */
public interface NotificationFactory {

    /**
     * Deprecated legacy builder. The newer builders take an optional list of NotificationAction
     * instead.
     */
    @Deprecated
    Notification buildLegacyNotification(HostContext context, String tag, int id, RemoteViews local, int iconRes, String title, String text, Uri soundUri, int iconRes2, String notificationId, PendingIntent intent);

    void cancelNotification(int notificationId);

    Notification buildSimpleNotification(HostContext context, String tag, int id, String text, int notify, int notifyId);


    Notification buildActionNotification(HostContext context, String tag, int id, int cancel, String title, String cancelActionText, PendingIntent intent);

    void sendNotification(HostContext context, String tag, String intentAction, String msg);

    void updateNotification(HostContext context, String tag, String intentAction, String msg);

    Notification buildNotificationWithActions(HostContext context, String tag, int id, RemoteViews local, int iconRes, String title, String text, Uri soundUri, List<NotificationAction> actions, PendingIntent intent);

    /**
     * Deprecated. notify2 has the same shape but takes a HostContext.
     */
    @Deprecated
    void postNotification(Context context, int id, Notification notification);

    Notification buildRichNotification(HostContext context, String tag, int id, RemoteViews local, int iconRes, String title, String text, Uri soundUri);

    Notification buildRichNotificationWithActions(HostContext context, String tag, int id, RemoteViews local, int iconRes, String title, String text, Uri soundUri, List<NotificationAction> actions);

    void notify2(HostContext context, int id, Notification notification);

    /**
     * Deprecated and takes a plain Context.
     */
    @Deprecated
    void dismissLegacy(Context context, String tag, String content, String msg);

    /**
     * Deprecated. buildTitledNotification and the other builders take a HostContext.
     */
    @Deprecated
    Notification buildLegacyIntentNotification(Context context, String tag, int id, String title, String text, PendingIntent intent);

    Notification buildTitledNotification(HostContext context, String tag, int id, String title);

    void sendBroadcastNotification(int id, int flags, af.b type, String title, String text, Intent intent);

}
