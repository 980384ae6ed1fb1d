/*
 * Implements NotificationFactory using AndroidX notification builders. Most build methods use a
 * HostContext only to reach its Context, set a channel ID and return a Notification without
 * posting it. Posting is a separate step through postNotification, and the HostContext overload
 * forwards to the Context one. The channel methods register a channel with the system
 * NotificationManager under the ID later passed to the builders. Cancelling and the
 * broadcast-style send are delegated to calls on af.a().
 */
package talvator.core;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galdetix.android.util.af;
import com.galdetix.app.m;

import java.util.List;

@Caveat("Android classes throw exceptions by default when in unit tests." +
        " See https://developer.android.com/training/testing/unit-testing/local-unit-tests#error-not-mocked")
public class NotificationHelper implements NotificationFactory {

    /**
     * This is buildRichNotification plus one action button. The result is both ongoing and
     * auto-cancel, and it always applies the decorated custom-view style with the given view.
     */
    @Override
    @Deprecated
    public Notification buildLegacyNotification(HostContext mapView,
            String channelId, int icon,
            RemoteViews view,
            int priority,
            String title,
            String text,
            Uri alertSound,
            int actionIcon,
            String actionLabel,
            PendingIntent pendingActionIntent) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mapView.getContext(), channelId);
        return builder
                .setPriority(priority)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(view)
                .setAutoCancel(true)
                .setSound(alertSound)
                .setOngoing(true)
                .addAction(actionIcon, actionLabel, pendingActionIntent)
                .build();
    }


    @Override
    public void cancelNotification(int notificationId) {
        af.a().b(notificationId);
    }

    @Override
    public Notification buildSimpleNotification(HostContext mapView,
            String channelId, int icon, String message, int progressMax, int progress) {
        // With indeterminate set to false, a bar shows progress out of progressMax. Auto-cancel
        // dismisses the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mapView.getContext(), channelId);
        builder.setContentTitle(message)
                .setSmallIcon(m.h.ic_menu_import_file)
                .setAutoCancel(true)
                .setProgress(progressMax, progress, false);

        return builder.build();
    }

    @Override
    public Notification buildActionNotification(HostContext _mapView,
            String notifyChannelId, int notifyChannelIcon, int notifyChannelPriority,
            String notifyChannelName,
            String title,
            PendingIntent pendingIntent) {
        Context context = _mapView.getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notifyChannelId);
        // The channel name argument becomes the title and the title argument becomes the body
        // text. Tapping fires pendingIntent and dismisses the notification.
        builder.setSmallIcon(notifyChannelIcon)
                .setPriority(notifyChannelPriority)
                .setContentTitle(notifyChannelName)
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        return builder.build();
    }

    @Override
    public void createLowImportanceChannel(HostContext mapView, String notificationChannelId, String notificationChannelName, String notificationChannelDescription) {
        //Instantiate the Notification Channel
        final NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(notificationChannelDescription);
        // Creating a channel whose ID already exists updates its name and description but keeps
        // the importance it was first given.
        final NotificationManager notificationManager = mapView.getContext().getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public void createDefaultImportanceChannel(HostContext mapView, String notificationChannelId, String notificationChannelName, String notificationChannelDescription) {
        // Delegates to the Context overload, which registers the channel at default importance
        // rather than low.
        createDefaultImportanceChannel(mapView.getContext(), notificationChannelId, notificationChannelName, notificationChannelDescription);

    }

    @Override
    public Notification buildNotificationWithActions(HostContext mapView,
            String channelId, int icon,
            RemoteViews view,
            int priority,
            String title,
            String text,
            Uri alertSound, List<NotificationAction> actions, PendingIntent pendingIntent) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mapView.getContext(), channelId);
        builder.setPriority(priority)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon);
        // Unlike the other rich builders, this accepts a null view, which leaves the standard
        // layout.
        if (view != null) {
            builder
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(view);
        }
        builder.setSound(alertSound).setAutoCancel(true).setContentIntent(pendingIntent);

        // Each action's code is used as its icon, and actions are added in list order. An empty
        // list adds none, and a null list throws NullPointerException.
        for (NotificationAction action : actions) {
            builder.addAction(action.code, action.label, action.intent);
        }

        return builder.build();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void postNotification(Context context, int notificationId, Notification notification) {
        // Posting again with the same notificationId replaces the earlier notification.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public Notification buildRichNotification(HostContext mapView,
            String channelId, int icon,
            RemoteViews view,
            int priority,
            String title,
            String text,
            Uri alertSound) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mapView.getContext(), channelId);
        return builder
                .setPriority(priority)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(view)
                .setAutoCancel(true)
                .setSound(alertSound)
                .setOngoing(true)
                .build();
    }
    @Override
    public Notification buildRichNotificationWithActions(HostContext mapView,
            String channelId, int icon,
            RemoteViews view,
            int priority,
            String title,
            String text,
            Uri alertSound, List<NotificationAction> actions) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mapView.getContext(), channelId);
        // This uses the same chain as buildRichNotification plus the actions. Unlike
        // buildNotificationWithActions, it sets no content intent and always applies the view.
        builder.setPriority(priority)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(view)
                .setSound(alertSound)
                .setAutoCancel(true);

        for (NotificationAction action : actions) {
            builder.addAction(action.code, action.label, action.intent);
        }
        return builder.build();
    }

    @Override
    public void postNotification(HostContext context, int notificationId, Notification notification) {
        postNotification(context.getContext(), notificationId, notification);
    }

    /**
     * Registers a channel at default importance, with title as its name and text as its
     * description.
     */
    @Override
    public void createDefaultImportanceChannel(Context context, String channelId, String title, String text) {
        //Instantiate the Notification Channel
        final NotificationChannel notificationChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(text);
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public Notification buildLegacyIntentNotification(Context context, String channelId, int priority, String title, String text, PendingIntent pendingIntent) {
        // This takes a Context directly rather than a HostContext. Tapping fires pendingIntent and
        // then dismisses the notification.
        return new NotificationCompat.Builder(context, channelId)
                .setPriority(priority)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    @Override
    public Notification buildTitledNotification(HostContext _mapView,
            String notifyChannelId, int notifyChannelIcon, String notifyChannelName) {
        Context context = _mapView.getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notifyChannelId);
        // setProgress(0, 0, true) shows an indeterminate bar with no known total.
        builder.setSmallIcon(m.h.ic_menu_import_file)
                .setContentTitle(notifyChannelName)
                .setAutoCancel(true)
                .setProgress(0, 0, true);

        return builder.build();
    }

    @Override
    public void sendBroadcastNotification(int notificationId,
            int notifyChannelIcon, af.b channel,
            String title,
            String text,
            Intent intent) {
        // Nothing is built or returned here: all arguments go straight to af.a().a with a trailing
        // false.
        af.a().a(notificationId,notifyChannelIcon, channel, title, text, intent, false);
    }
}
