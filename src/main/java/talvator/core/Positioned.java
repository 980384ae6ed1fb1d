package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface Positioned {

    /**
     * Numeric value tied to this position; the concrete number type is open.
     */
    Number getValue();

    /**
     * Get position.
     * 
     * @return the location
     */
    public GeoPoint getLocation();
}
