// Stand-in for the host's image-capture preferences (com.galdetix.android.imagecapture.d): the map's default shared preferences.
package com.galdetix.android.imagecapture;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdetix.android.maps.MapView;

public final class d {
    private d() {
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MapView.getMapView().getContext());
    }

    public static boolean a(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    public static int a(String key, int fallback) {
        return prefs().getInt(key, fallback);
    }
}
