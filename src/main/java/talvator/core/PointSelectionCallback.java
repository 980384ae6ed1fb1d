package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * Called with the chosen point and that point written in the host's coordinate format.
 */
public interface PointSelectionCallback {
    void onPointSelected(GeoPointMetaData geoPointMetaData, String pointText);
}
