// Stand-in for the host's coordinate-entry dialog (atak.core.eg): shows the tabs it is given and returns the point a tab gives.
package atak.core;

import android.content.Context;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.ArrayList;
import java.util.List;

public class eg {
    /** Told the point the user confirmed. */
    public interface a {
        void a(String text, GeoPointMetaData point, String uid);
    }

    private static eg instance;
    private final List<eh> tabs = new ArrayList<>();
    private a listener;

    public static synchronized eg a(Context context) {
        if (instance == null) {
            instance = new eg();
        }
        return instance;
    }

    /** Registers a plug-in tab. */
    public void a(eh tab) {
        tabs.add(tab);
    }

    /** Unregisters a plug-in tab. */
    public void b(eh tab) {
        tabs.remove(tab);
    }

    public List<eh> a() {
        return tabs;
    }

    /** Opens the dialog: every tab shows the point. */
    public void show(GeoPointMetaData point, a listener) {
        this.listener = listener;
        for (eh tab : tabs) {
            tab.a(point, true);
        }
    }

    /** Opens the dialog titled, on a point, in a coordinate format. */
    public void a(String title, GeoPointMetaData point, boolean editable, GeoPointMetaData focus,
                  com.galdetix.coremap.conversions.CoordinateFormat format, boolean multiline, a listener) {
        show(point, listener);
    }

    /** The user presses OK on the tab with this id: the point that tab gives, or null. */
    public GeoPointMetaData confirm(String tabId) {
        for (eh tab : tabs) {
            if (tab.d().equals(tabId)) {
                GeoPointMetaData point = tab.g();
                if (point != null && listener != null) {
                    listener.a(tab.a(point), point, null);
                }
                return point;
            }
        }
        return null;
    }
}
