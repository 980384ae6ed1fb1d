// Stand-in for the host's corner-point raster placement (com.galdetix.map.layer.raster.k): an image of a size placed by four
// corners in a spatial reference.
package com.galdetix.map.layer.raster;

import com.galdetix.coremap.maps.coords.GeoPoint;

public class k implements i {
    private final GeoPoint[] corners;

    public k(int srid, int width, int height, GeoPoint upperLeft, GeoPoint upperRight, GeoPoint lowerRight, GeoPoint lowerLeft) {
        corners = new GeoPoint[] {upperLeft, upperRight, lowerRight, lowerLeft};
    }

    @Override
    public GeoPoint[] getCorners() {
        return corners.clone();
    }
}
