// Stand-in for the host's notification helper (com.galdetix.android.util.af): holds the notifications posted by id; clearing an id cancels its notification.
package com.galdetix.android.util;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.galdetix.android.maps.MapView;

import java.util.HashMap;
import java.util.Map;

public class af {
    /** Notification colour/kind. */
    public enum b { a, b, c }

    private static final af INSTANCE = new af();
    private final Map<Integer, String> posted = new HashMap<>();

    public static af a() {
        return INSTANCE;
    }

    public void a(int id, int icon, b kind, String title, String text, Intent intent, boolean notifyUser) {
        posted.put(id, title);
    }

    public void b(int id) {
        posted.remove(id);
        NotificationManagerCompat.from(MapView.getMapView().getContext()).cancel(id);
    }
}
