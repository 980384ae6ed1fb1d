package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * Called with the chosen point and a string naming its source.
 */
public interface PointSelectionCallback {
    void onPointSelected(GeoPointMetaData geoPointMetaData, String source);
}
