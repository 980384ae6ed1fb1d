// Stand-in for the host's notification helper (com.galdetix.android.util.af): posts a notification by id; clearing an id cancels its notification.
package com.galdetix.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galdetix.android.maps.MapView;

public class af {
    /** Notification colour/kind. */
    public enum b { a, b, c }

    private static final af INSTANCE = new af();

    public static af a() {
        return INSTANCE;
    }

    /** Posts the notification under the id; a tap broadcasts the intent. */
    public void a(int id, int icon, b kind, String title, String text, Intent intent, boolean notifyUser) {
        Context context = MapView.getMapView().getContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, kind.name())
                .setSmallIcon(icon).setContentTitle(title).setContentText(text);
        if (intent != null) builder.setContentIntent(PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    public void b(int id) {
        NotificationManagerCompat.from(MapView.getMapView().getContext()).cancel(id);
    }
}
