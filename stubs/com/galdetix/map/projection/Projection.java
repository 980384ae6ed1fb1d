// Stand-in for the host's map projection (com.galdetix.map.projection.Projection): geographic point to projected point and back.
package com.galdetix.map.projection;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.math.PointD;

public interface Projection {
    PointD forward(GeoPoint point, PointD result);

    GeoPoint inverse(PointD point, GeoPoint result);
}
