/*
 * Two-way conversion between GeoCoordinate and TimeRange. Either direction may throw
 * ProcessingException2.
 */
package talvator.core;

public interface CoordinateConverter {

    TimeRange toNative(GeoCoordinate coordinate) throws ProcessingException2;
    GeoCoordinate fromNative(TimeRange timeRange) throws ProcessingException2;
}
