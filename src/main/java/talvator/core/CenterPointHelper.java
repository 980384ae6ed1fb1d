/*
 * Builds a center point for a shape from the shape's own center latitude, longitude and altitude
 * reference, with the altitude replaced by the mean altitude of all the shape's points.
 */
package talvator.core;

import com.galdetix.android.maps.be;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Arrays;
import java.util.OptionalDouble;

public class CenterPointHelper {
    public GeoPoint averageCenter(be shape) {
        GeoPoint[] points = shape.getPoints();

        OptionalDouble avg = Arrays.stream(points)
                .mapToDouble(GeoPoint::getAltitude)
                .average();

        // The average is empty only when the shape has no points; then the shape's center is
        // returned unchanged.
        if (avg.isPresent()) {
            GeoPoint center = shape.getCenter().get();
            return new GeoPoint(center.getLatitude(), center.getLongitude(), avg.getAsDouble(), center.getAltitudeReference());
        } else {
            return shape.getCenter().get();
        }
    }
}
