// Stand-in for the host's raster placement (com.galdetix.map.layer.raster.i): the image's corners on the map.
package com.galdetix.map.layer.raster;

import com.galdetix.coremap.maps.coords.GeoPoint;

public interface i {
    /** Upper-left, upper-right, lower-right, lower-left. */
    GeoPoint[] getCorners();
}
