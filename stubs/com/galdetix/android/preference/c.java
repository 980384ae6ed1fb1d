// Stand-in for the host's unit preferences (com.galdetix.android.preference.c): the chosen coordinate format and a point written in it.
package com.galdetix.android.preference;

import android.content.Context;
import android.preference.PreferenceManager;

import com.galdetix.coremap.conversions.CoordinateFormat;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.coremap.maps.coords.MGRSPoint;

import java.util.Locale;

public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    /** The coordinate format chosen in the host's settings; MGRS by default. */
    public CoordinateFormat j() {
        return CoordinateFormat.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("coord_display_pref", CoordinateFormat.MGRS.name()));
    }

    /** The point written in the chosen format. */
    public String a(GeoPointMetaData point, boolean withAltitude) {
        GeoPoint p = point.get();
        if (j() == CoordinateFormat.DD) {
            return String.format(Locale.US, "%.5f, %.5f", p.getLatitude(), p.getLongitude());
        }
        MGRSPoint m = new MGRSPoint(p.getLatitude(), p.getLongitude());
        return m.getZoneDescriptor() + m.getGridDescriptor() + " " + m.getEastingDescriptor() + " " + m.getNorthingDescriptor();
    }
}
