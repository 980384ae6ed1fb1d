/*
 * Declares operations over doubles, Angle values and GeoPoint instances that return formatted
 * strings, precisions, rounded numbers, distances, bearings and angles. The interface fixes only
 * signatures; implementations decide units, rounding and output formats.
 */
package talvator.core;

import com.galdetix.coremap.conversions.Angle;
import com.galdetix.coremap.maps.coords.GeoPoint;

public interface CoordinateFormatter {

    int precisionFor(double value, boolean fineMode);
    
    int getDegrees(double tol);

    double normalizeLongitude(double value);

    String formatDegrees(double tolerance);

    String formatRange(double value, Angle angleType, Angle fixedAngle);

    String formatAngle(double value, Angle angleType, boolean padDegrees);

    double distanceFrom(GeoPoint geopoint, double tol);

    double bearingFrom(GeoPoint geopoint, double tol);

    double angleBetween(double value, Angle angleType, Angle fixedAngle);

    double distanceBetween(GeoPoint latLon1, GeoPoint latLon2);

    String formatCoordinate(double scale, Angle angleType, Angle fixedAngle, boolean padDegrees);

    String formatCoordinatePrecision(double scale, Angle angleType, Angle fixedAngle, int precision);

    String formatCoordinateDefault(double scale, Angle angleType, Angle fixedAngle);

    String formatWithPrecision(double scale, Angle angleType, int precision);

    String formatNumber(double d, int digits);

    double roundTo(double input, int digits);
}
