// Stand-in for the host's scene model (com.galdetix.map.MapSceneModel): camera, projection and ground sample distance of the view.
package com.galdetix.map;

import android.graphics.PointF;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.projection.Projection;
import com.galdetix.math.PointD;

public class MapSceneModel {
    public final c camera = new c();
    public final Projection mapProjection;
    public final double gsd;

    public MapSceneModel(Projection mapProjection, double gsd) {
        this.mapProjection = mapProjection;
        this.gsd = gsd;
    }

    public PointF forward(GeoPoint point, PointF result) {
        PointD p = mapProjection.forward(point, null);
        return new PointF((float) p.x, (float) p.y);
    }
}
