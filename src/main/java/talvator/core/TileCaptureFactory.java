package talvator.core;

import atak.core.rn;

import com.galdetix.coremap.maps.coords.GeoBounds;

/**
 * Makes the host's tile capture for an area.
 */
public class TileCaptureFactory {
    public rn create(GeoBounds bounds) {
        return rn.a(bounds);
    }
}
