// Stand-in for the host's Tools preferences list (com.galdetix.app.preferences.ToolsPreferenceFragment): holds the entries plug-ins register.
package com.galdetix.app.preferences;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceFragment;

import java.util.ArrayList;
import java.util.List;

public class ToolsPreferenceFragment {
    private static final List<a> entries = new ArrayList<>();

    /** One entry of the Tools preferences list; opening it shows its fragment. */
    public static class a {
        public final String title;
        public final String summary;
        public final String key;
        public final Drawable icon;
        public final PreferenceFragment fragment;

        public a(String title, String summary, String key, Drawable icon, PreferenceFragment fragment) {
            this.title = title;
            this.summary = summary;
            this.key = key;
            this.icon = icon;
            this.fragment = fragment;
        }
    }

    /** Registers an entry. */
    public static void b(a entry) {
        entries.add(entry);
    }

    /** Removes an entry. */
    public static void a(String key) {
        entries.removeIf(e -> e.key.equals(key));
    }

    /** The entry with this key, or null. */
    public static a c(String key) {
        for (a e : entries) {
            if (e.key.equals(key)) {
                return e;
            }
        }
        return null;
    }
}
