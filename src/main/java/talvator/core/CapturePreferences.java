package talvator.core;

import android.content.SharedPreferences;

/**
 * Writes the host's image-capture preferences.
 */
public class CapturePreferences {
    private final SharedPreferences preferences;

    public CapturePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
