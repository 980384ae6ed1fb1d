// Stand-in for the host's coordinate-dialog tab (atak.core.eh): a tab the coordinate dialog shows.
package atak.core;

import android.view.View;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public interface eh {
    /** Told when the tab's point changes. */
    interface b {
        void a(eh tab);
    }

    /** Shows the point in the tab. */
    void a(GeoPointMetaData point, boolean editable);

    /** The point in the tab's own text form. */
    String a(GeoPointMetaData point);

    void a(b callback);

    /** Auto-fills the tab from the point. */
    void b(GeoPointMetaData point);

    /** Tab id. */
    String d();

    void dispose();

    /** Tab title. */
    String e();

    View f();

    /** The point the tab's fields give. */
    GeoPointMetaData g();
}
