// Stand-in for the host's map text prompt container (atak.core.sh): the labels on show, by text.
package atak.core;

import com.galdetix.android.maps.MapTextFormat;

import java.util.LinkedHashMap;
import java.util.Map;

public class sh {
    private static final sh INSTANCE = new sh();
    private final Map<String, MapTextFormat> shown = new LinkedHashMap<>();

    public static sh b() {
        return INSTANCE;
    }

    /** Shows a label for a time. */
    public void a(String text, MapTextFormat format, int time) {
        shown.put(text, format);
    }

    /** Shows or updates a label. */
    public void a(String text, MapTextFormat format) {
        shown.put(text, format);
    }

    /** Shows a prompt. */
    public void a(String text) {
        shown.put(text, null);
    }

    /** Removes a label. */
    public void c(String text) {
        shown.remove(text);
    }

    /** Removes every label. */
    public void e() {
        shown.clear();
    }

    public boolean isShown(String text) {
        return shown.containsKey(text);
    }
}
