package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Point-to-point geodesy contract. Units for distance and bearing are not fixed here, so
 * implementations and callers must agree on them.
 */
public interface GeoCalculator4 {

	/**
	 * Finds the centroid of a collection of points.
	 *
	 * @param points collection of input coordinates
	 * @return the centroid coordinates
	 */
	GeoPoint centroid(GeoPoint... points);

	/**
	 * Get distance between two points.
	 *
	 * @param from first point
	 * @param to second point
	 * @return the distance between two points
	 */
	double distance(GeoPoint from, GeoPoint to);

	/**
	 * @param from first point
	 * @param bearing bearing from first point
	 * @param distance distance from the first point
	 */
	GeoPoint project(GeoPoint from, double bearing, double distance);

	/**
	 * Initial bearing from one point to another.
	 *
	 * @param from the from
	 * @param to   the to
	 * @return the double
	 */
	double bearing(GeoPoint from, GeoPoint to);
}
