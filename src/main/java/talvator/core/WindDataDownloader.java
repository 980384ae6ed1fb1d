package talvator.core;

import atak.core.aqp;
import atak.core.aqq;

import com.galdetix.android.gbr.facade.winds.WindDataDto;
import com.galdetix.android.maps.am;
import com.galdetix.android.routes.f;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Downloads and manages wind data for map markers, and provides route drawing and marker lookup services.
 */
public interface WindDataDownloader {

    /**
     * Callback interface for wind data download completion.
     */
    interface DownloadCallback {
        /** Called when the wind data download completes. */
        void onComplete(@aqp String windData);
    }

    /**
     * Downloads wind data for the specified marker at the given hour offset.
     * @param marker marker to retrieve wind data for
     * @param hourOffset hour offset to query
     * @param callback invoked when the download completes, or {@code null} for no callback
     */
    void downloadWindData(@aqp am marker, int hourOffset, @aqq DownloadCallback callback);

    /**
     * Nested classes of an interface are implicitly static, so this helper works only through the
     * self argument.
     */
    final class WindDataDefaults {
        /**
         * Calls {@link #downloadWindData(am, int, DownloadCallback)}, using 0 as the hour offset
         * when bit 2 of the mask is set.
         */
        public static void downloadWindData(WindDataDownloader self, am marker, int hourOffset, DownloadCallback callback, int mask, Object unused) {
            // A non-null last argument always throws, so callers must pass null.
            if (unused != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadWindData");
            // Mask value 0x2 discards the given offset and uses 0. For example, mask 3 gives 0, and
            // mask 1 keeps the offset passed in. Other bits change nothing.
            if ((mask & 0x2) != 0) hourOffset = 0;
            self.downloadWindData(marker, hourOffset, callback);
        }
    }

    /** Loads the wind data stored on the given marker in place of any loaded before. */
    void loadWindData(@aqp am marker);

    /**
     * Returns the wind data for the specified marker, or {@code null} if there is none.
     */
    @aqq WindDataDto getWindData(@aqp am marker);

    /**
     * Renders a route on the map.
     * @param route route to draw, or {@code null}
     */
    void drawRoute(@aqq f route);

    /**
     * Finds the marker for the given geographic point.
     * @param point geographic coordinates
     * @return matching marker, or {@code null} if none is found
     */
    @aqq am findMarker(@aqp GeoPoint point);
}
