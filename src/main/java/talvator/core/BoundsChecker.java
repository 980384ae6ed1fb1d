/*
 * Tests whether a map point falls inside a volume stretched between a start face and an end face,
 * both horizontally and by altitude. setBounds must run first: it fixes the start face's centre
 * and altitude reference, the 3D distance to the end face, both face footprints and a closed ring
 * of their west corners. contains then needs the point inside that ring and its altitude between a
 * lower limit projected from the start footprint's north-west corner altitude and an upper limit
 * projected from its north-east corner altitude. Until setBounds has run, contains always returns
 * false.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import com.galdetix.coremap.maps.conversion.EGM96;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * This class checks if a map point is situated within the bounds built from a start face and
 * an end face, and whether its altitude lies between the minimum and maximum altitude
 * calculated for that point. HAE altitudes are converted to AGL when the bounds use AGL.
 */

public class BoundsChecker {

    private static final String LOG_TAG = "Qf";
    /**
     * Used only to tag log messages, so several checkers can be told apart in the log.
     */
    private final String label;
    private final GeoCalculator geoCalculator;
    /**
     * Supplies the point-in-polygon test that isInsideBounds runs against boundaryPoints.
     */
    private final AtakStaticCalls polygon;
    private final ElevationHelper elevationSource;
    private final Logger2 logger;
    /**
     * Stays false until setBounds has assigned every field below, so contains never reads unset
     * bounds.
     */
    private boolean boundsSet;

    private GeoPoint centrePoint; //centre of start polygon
    private double distance;  //distance between the start and end centre points
    /**
     * Footprint of the start face; its north-west and north-east corner altitudes seed the lower
     * and upper altitude limits.
     */
    private GeoFootprint startCorners;
    /**
     * Closed ring of five points whose first and last entries are the same corner, as built by
     * buildBoundary.
     */
    private GeoPoint[] boundaryPoints;
    /**
     * Copied from the start face centre; when it is AGL, HAE inputs are converted to AGL before
     * use.
     */
    private GeoPoint.AltitudeReference altitudeReference;

    public BoundsChecker(String label,
                         GeoCalculator geoCalculator,
                         AtakStaticCalls polygon,
                         ElevationHelper elevationSource, Logger2 logger) {
        this.label = label;
        this.geoCalculator = geoCalculator;
        this.polygon = polygon;
        this.elevationSource = elevationSource;
        this.logger = logger;
        this.boundsSet = false;
    }

    /**
     * Selects which start-footprint corner altitude calculateAltitude projects from.
     */
    private enum AltitudeMode {
        CALCULATE_MIN_ALTITUDE, CALCULATE_MAX_ALTITUDE
    }

    /**
     * @param mapPointMatch point to be tested with.
     * @return minimum altitude allowed at the point.
     */
    private double getMinAltitude(GeoPoint mapPointMatch) {
        return calculateAltitude(mapPointMatch, AltitudeMode.CALCULATE_MIN_ALTITUDE);
    }

    /**
     * @param mapPointMatch point to be tested with.
     * @return maximum altitude allowed at the point.
     */
    private double getMaxAltitude(final GeoPoint mapPointMatch) {
        return calculateAltitude(mapPointMatch, AltitudeMode.CALCULATE_MAX_ALTITUDE);
    }


    /**
     * Offsets a start corner altitude at the centre point by the distance and bearing from the
     * centre point to the supplied point, and returns the resulting altitude.
     *
     * @param mapMatchPoint the map point match.
     * @param mode the mode to be used.
     * @return the calculated altitude
     */
    private double calculateAltitude(GeoPoint mapMatchPoint, AltitudeMode mode) {

        // Horizontal distance and bearing from the start centre to the tested point, so each limit
        // depends on where the point lies between the faces; needs setBounds to have run, since
        // centrePoint and startCorners are null until then.
        double slopeDistance = centrePoint.distanceTo(mapMatchPoint);
        double slopeBearing = centrePoint.bearingTo(mapMatchPoint);

        GeoPoint sourceCornerWithAltitudeError;
        switch (mode) {
            case CALCULATE_MIN_ALTITUDE:
                double bottomNWAltitude = startCorners.getNorthWest().getAltitude();
                // Only the corner's altitude is used; it is placed at the centre's latitude and
                // longitude so the offset starts from the start face centre.
                sourceCornerWithAltitudeError = toGeoPoint(bottomNWAltitude);
                break;
            case CALCULATE_MAX_ALTITUDE:
                double bottomNEAltitude = startCorners.getNorthEast().getAltitude();
                sourceCornerWithAltitudeError = toGeoPoint(bottomNEAltitude);
                break;
            default:
                // With only two modes this branch is never taken.
                sourceCornerWithAltitudeError = GeoPoint.UNKNOWN_POINT;
        }

        return geoCalculator.offsetWithAltitude(sourceCornerWithAltitudeError,
                slopeDistance,
                distance,
                slopeBearing).getAltitude();
    }

    private GeoPoint toGeoPoint(final double altitude) {
        return new GeoPoint(centrePoint.getLatitude(),
                centrePoint.getLongitude(),
                altitude,
                centrePoint.getAltitudeReference());
    }

    private double getAglAltitude(GeoPoint geoPoint) {
        // Looks up the terrain elevation under the point and gives EGM96.getAGL the point and that
        // elevation's altitude to produce a height above ground.
        return EGM96.getAGL(geoPoint, elevationSource.getElevationMetadata(geoPoint).get().getAltitude());
    }

    private GeoPoint toAglPoint(GeoPoint geoPoint) {
        return new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude(),
                getAglAltitude(geoPoint),
                GeoPoint.AltitudeReference.AGL);
    }


    private GeoPoint[] buildBoundary(GeoFootprint startFaceCorners, GeoFootprint endFaceCorners) {
        // Start NW, end NW, end SW, start SW and back to start NW, so the ring spans the western
        // edges of both faces and is closed.
        return new GeoPoint[]{startFaceCorners.getNorthWest(),
                endFaceCorners.getNorthWest(),
                endFaceCorners.getSouthWest(),
                startFaceCorners.getSouthWest(),
                startFaceCorners.getNorthWest()};
    }

    private GeoPoint withDefaultAltitude(GeoPoint srcFaceCornerPoint) {
        // A NaN altitude becomes 0 in the same reference; a point that already has a number is
        // returned as is.
        return Double.isNaN(srcFaceCornerPoint.getAltitude())
                ? new GeoPoint(srcFaceCornerPoint.getLatitude(), srcFaceCornerPoint.getLongitude(),
                0D, srcFaceCornerPoint.getAltitudeReference())
                : srcFaceCornerPoint;
    }

    public boolean contains(GeoPoint point) {
        if (!boundsSet) {
            logger.logDebug(LOG_TAG, "[" + label + "] Bounds not defined, returning false");
            return false;
        }
        // Short-circuits, so the altitude limits are computed only for points inside the
        // horizontal ring.
        return isInsideBounds(point)
                && isAltitudeInRange(point);
    }


    @VisibleForTesting
    protected boolean isInsideBounds(GeoPoint point) {
        boolean result = polygon.containsPoint(point, boundaryPoints);
        if (!result)
            logger.logVerbose(LOG_TAG,"[" + label + "] Point outside bounds: " + point);
        return result;
    }


    @VisibleForTesting
    protected boolean isAltitudeInRange(GeoPoint point) {
        // Both limits come from the same distance and bearing to this point, so they vary across
        // the volume.
        double lowerLimit = getMinAltitude(point);
        double upperLimit = getMaxAltitude(point);
        double checkAltitude = point.getAltitude();

        // Only an HAE point checked against AGL bounds is converted; every other pairing is
        // compared as given.
        if (altitudeReference == GeoPoint.AltitudeReference.AGL
                && point.getAltitudeReference() == GeoPoint.AltitudeReference.HAE) {
            checkAltitude = getAglAltitude(point);
            logger
                    .logDebug(LOG_TAG, "[" + this.label + "] Converting HAE altitude to AGL: HAE=" + point.getAltitude() +
                            ", AGL=" + checkAltitude);
        }

        // Inclusive at both ends: with limits 10 to 50, an altitude of 50 passes and 50.1 fails.
        // If the lower limit exceeds the upper, no altitude passes.
        boolean result = (checkAltitude >= lowerLimit && checkAltitude <= upperLimit);

        if (!result)
            logger.logVerbose(LOG_TAG,"[" + this.label + "] aglAltitude " + checkAltitude
                    + " outside limits (" + (lowerLimit) + " to " + (upperLimit) + ")");
        return result;
    }


    public void setBounds(FootprintUtils footPrintUtils,
                          GeoPoint srcFaceCentrePoint,
                          GeoPoint endFaceCentrePoint,
                          double srcYawAngle,
                          double endYawAngle,
                          int srcBoxLength,
                          int srcBoxWidth) {


        // The centre must be set before the reference is read from it, and a NaN altitude is
        // replaced with 0 first.
        this.centrePoint = withDefaultAltitude(srcFaceCentrePoint);
        this.altitudeReference = this.centrePoint.getAltitudeReference();

        // The end centre is brought into AGL when the start uses AGL and the end is HAE, so the
        // distance compares like with like; the NaN-to-0 default is applied after any conversion.
        GeoPoint endFaceCentrePointSyncedAlt = withDefaultAltitude(
                this.altitudeReference == GeoPoint.AltitudeReference.AGL
                && endFaceCentrePoint.getAltitudeReference() == GeoPoint.AltitudeReference.HAE
                ? toAglPoint(endFaceCentrePoint) : endFaceCentrePoint);

        logger.logDebug(LOG_TAG,"[" + label + "] " + "setBounds: srcFaceCentrePoint=" + this.centrePoint
                + " (" + this.altitudeReference + ")"
                + ",  validAltDest=" + endFaceCentrePointSyncedAlt
                + " (" + endFaceCentrePointSyncedAlt.getAltitudeReference() + ")" + ", " +
                "bearing1=" + srcYawAngle + ", bearing2=" + endYawAngle + ", width=" + srcBoxLength+ ", height=" + srcBoxWidth);

        // The distance must be computed before the footprints are built.
        distance = geoCalculator.distance3d(this.centrePoint, endFaceCentrePointSyncedAlt, this.altitudeReference);

        startCorners = footPrintUtils.getFootprint(this.centrePoint,  srcYawAngle, srcBoxLength, srcBoxWidth);
        // The end footprint uses the same box length and width as the start, so both faces are the
        // same size.
        GeoFootprint endCorners = footPrintUtils.getFootprint(endFaceCentrePointSyncedAlt, endYawAngle, srcBoxLength, srcBoxWidth);

        this.boundaryPoints = buildBoundary(startCorners, endCorners);

        // Set last, so contains stays false until every bounds field is filled.
        boundsSet = true;
    }

}
