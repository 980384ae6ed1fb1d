/*
 * Formats a latitude and longitude as display text in decimal degrees, in degrees and minutes, in
 * degrees, minutes and seconds, in MGRS or in UTM. The three angle formats write a hemisphere
 * letter taken from the sign, followed by the absolute value. For minutes and seconds, the
 * injected Preferences splits that value into parts. These three formats can put latitude and
 * longitude on one line or on two. MGRS and UTM text come from an MGRSPoint built from the same
 * coordinates.
 */
package talvator.core;

import android.annotation.SuppressLint;

import com.galdetix.coremap.maps.coords.MGRSPoint;
import com.galdetix.coremap.maps.coords.UTMPoint;

@PluginMarker2
public class NativeCoordinateDisplay {
    private final Preferences preferences;

    private static final String NORTH = "N";
    private static final String SOUTH = "S";
    private static final String EAST = "E";
    private static final String WEST = "W";


    /**
     * Each placeholder takes one descriptor of the point, with single spaces between them.
     */
    private static final String MGRS_FORMAT = "%s %s %s %s";
    private static final String UTM_FORMAT = "%s %s %s";
    /**
     * The degree sign is a Unicode escape, and %.5f prints five decimals.
     */
    private static final String DEGREES_FORMAT = "%s %.5f\u00B0 %s %.5f\u00B0";
    private static final String DM_FORMAT = "%s %d\u00B0 %s%.4f' %s %d\u00B0 %s%.4f'";
    private static final String DMS_SECONDS_FORMAT = "%s %d\u00B0 %s%d' %s%.2f'' %s %d\u00B0 %s%d' %s%.2f''";

    private static final String DEGREES_MULTILINE_FORMAT = "%s %.5f\u00B0\n%s %.5f\u00B0";
    private static final String DM_MULTILINE_FORMAT = "%s %d\u00B0 %s%.4f'\n%s %d\u00B0 %s%.4f'";
    private static final String DMS_SECONDS_MULTILINE_FORMAT = "%s %d\u00B0 %s%d' %s%.2f''\n%s %d\u00B0 %s%d' %s%.2f''";


    @Oi
    public NativeCoordinateDisplay(Preferences preferences) {
        this.preferences = preferences;
    }


    private String latHemisphere(double lat) {
        // Zero counts as north here, and zero longitude counts as east, so the equator prints N
        // and the prime meridian prints E.
        return lat >= 0? NORTH : SOUTH;
    }

    private String lonHemisphere(double lon) {
        return lon >= 0 ? EAST : WEST;
    }

    private MGRSPoint toMgrsPoint(double lat, double lon) {
        return new MGRSPoint(lat, lon);
    }

    private String leadingZero(double num) {
        // Pads values under 10 to two digits, so 5.25 minutes prints as 05.2500 while 12.5 gets no
        // pad.
        return num > -10 && num < 10 ? "0" : "";
    }

    //<N,S> <DD.DDDDD>° <E,W> <DD.DDDDD>°
    @SuppressLint("DefaultLocale")
    public String formatDegrees(double lat, double lon, boolean multiLine) {
        // String.format uses the default locale, so the decimal separator follows the device; lat
        // -33.86 and lon 151.2 on one line give S 33.86000° E 151.20000°.
        return String.format(multiLine ? DEGREES_MULTILINE_FORMAT : DEGREES_FORMAT,
                latHemisphere(lat), Math.abs(lat), lonHemisphere(lon), Math.abs(lon));
    }

    //<N,S> <DD>° <MM>.<MMMM>' <E, W> <DD>° <MM>.<MMMM>'
    @SuppressLint("DefaultLocale")
    public String formatDegreesMinutes(double lat, double lon, boolean multiLine) {
        // Preferences is given the absolute value, so the sign lives only in the hemisphere
        // letter; index 0 is printed as whole degrees and index 1 as minutes.
        double[] latVals = preferences.toDegreesMinutes(Math.abs(lat));
        double[] lonVals = preferences.toDegreesMinutes(Math.abs(lon));

        return String.format(multiLine ? DM_MULTILINE_FORMAT : DM_FORMAT,
                latHemisphere(lat), (int)latVals[0], leadingZero(latVals[1]), latVals[1],
                lonHemisphere(lon), (int)lonVals[0], leadingZero(lonVals[1]), lonVals[1]);
    }

    //<N,S> <DD>° <MM>' <SS.SS>'' <E,W> <DD>° <MM>' <SS.SS>''
    @SuppressLint("DefaultLocale")
    public String formatDegreesMinutesSeconds(double lat, double lon, boolean multiLine) {
        // Degrees and minutes are cast to int, which truncates them, while seconds keep two
        // decimals; minutes and seconds are each padded on their own.
        double[] latVals = preferences.toDegreesMinutesSeconds(Math.abs(lat));
        double[] lonVals = preferences.toDegreesMinutesSeconds(Math.abs(lon));
        return String.format(multiLine ? DMS_SECONDS_MULTILINE_FORMAT : DMS_SECONDS_FORMAT,
                latHemisphere(lat), (int)latVals[0], leadingZero(latVals[1]),(int) latVals[1], leadingZero(latVals[2]), latVals[2],
                lonHemisphere(lon), (int)lonVals[0], leadingZero(lonVals[1]), (int)lonVals[1], leadingZero(lonVals[2]), lonVals[2]);
    }

    public String formatMgrs(double lat, double lon) {
        // The descriptors come in zone, grid square, easting and northing order.
        MGRSPoint point = toMgrsPoint(lat, lon);
        return String.format(MGRS_FORMAT, point.getZoneDescriptor(), point.getGridDescriptor(),
                point.getEastingDescriptor(), point.getNorthingDescriptor());
    }

    public String formatUtm(double lat, double lon) {
        // UTM is read back from the MGRS point rather than computed separately, so both formats
        // start from the same conversion.
        UTMPoint point = toMgrsPoint(lat, lon).toUTMPoint(null);
        return String.format(UTM_FORMAT, point.getZoneDescriptor(), point.getEastingDescriptor(),
                point.getNorthingDescriptor());
    }
}
