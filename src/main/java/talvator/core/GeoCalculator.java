/*
 * Contract for calculations on GeoPoint values: offsets by distance and heading, with or without
 * altitude, and plain or altitude-referenced distances. It also covers centroid and bounding
 * centre of point lists, interpolation toward a point, bearing and normalization. distanceLegacy
 * is deprecated.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;

public interface GeoCalculator {

    GeoPoint offset(GeoPoint geoPoint, double distance, double heading);
    double distance3d(GeoPoint a, GeoPoint b, GeoPoint.AltitudeReference reference);
    double distance(GeoPoint a, GeoPoint b);
    GeoPoint centroid(List<GeoPoint> points, boolean excludeAlt);
    GeoPoint interpolate(GeoPoint origin, GeoPoint point, double distance, GeoPoint.AltitudeReference reference);
    @Deprecated
    double distanceLegacy(GeoPoint a, GeoPoint b);
    GeoPoint normalize(GeoPoint point);
    GeoPoint offsetWithAltitude(GeoPoint origin, double distance, double heading, double altitude);
    GeoPoint boundingCenter(List<GeoPoint> points);
    double bearing(GeoPoint from, GeoPoint to);
}
