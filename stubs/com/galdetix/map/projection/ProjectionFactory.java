// Stand-in for the host's projection lookup (com.galdetix.map.projection.ProjectionFactory): EPSG code to a projection,
// computed by proj4j (WGS84 longitude/latitude to the EPSG system and back, datum shift included).
package com.galdetix.map.projection;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.math.PointD;

import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.Proj4jException;

public final class ProjectionFactory {
    private static final CRSFactory CRS = new CRSFactory();

    private ProjectionFactory() {
    }

    /** Null when the code is unknown. */
    public static Projection getProjection(int srid) {
        final CoordinateReferenceSystem target;
        try {
            target = CRS.createFromName("EPSG:" + srid);
        } catch (Proj4jException | IllegalStateException e) {
            return null;
        }
        CoordinateReferenceSystem wgs84 = CRS.createFromName("EPSG:4326");
        BasicCoordinateTransform forward = new BasicCoordinateTransform(wgs84, target);
        BasicCoordinateTransform inverse = new BasicCoordinateTransform(target, wgs84);
        return new Projection() {
            @Override
            public PointD forward(GeoPoint point, PointD result) {
                ProjCoordinate out = forward.transform(new ProjCoordinate(point.getLongitude(), point.getLatitude()), new ProjCoordinate());
                return new PointD(out.x, out.y);
            }

            @Override
            public GeoPoint inverse(PointD point, GeoPoint result) {
                ProjCoordinate out = inverse.transform(new ProjCoordinate(point.x, point.y), new ProjCoordinate());
                return new GeoPoint(out.y, out.x);
            }
        };
    }
}
