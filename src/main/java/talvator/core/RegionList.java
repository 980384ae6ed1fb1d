/*
 * Answers per-point questions from a list of CoordinateSystemInfo regions. Each *At method takes
 * the first region, in list order, whose containsPoint accepts the latitude and longitude, reads
 * one property from it, and falls back when none matches. The fallbacks are NO_VALUE for the SRID,
 * defaultName for the name, DEFAULT_DIGITS for digit counts, false for the flags and null for the
 * transform. getName and getDescription take no point: they use the only region when there is
 * exactly one, and the defaults otherwise. Every call streams the list again, with no caching.
 */
package talvator.core;

import java.util.List;
import java.util.Optional;

public class RegionList {

    /**
     * getSridAt returns it when no region covers the point.
     */
    public static final int NO_VALUE = Integer.MIN_VALUE;
    /**
     * Fallback digit count for getXDigitsAt and getYDigitsAt.
     */
    public static final int DEFAULT_DIGITS = 6;

    private final String defaultName;
    private final String defaultDescription;
    private final List<CoordinateSystemInfo> regions;

    public RegionList(String defaultName, String defaultDescription, List<CoordinateSystemInfo> regions) {
        this.defaultName = defaultName;
        this.defaultDescription = defaultDescription;
        this.regions = regions;
    }

    private Optional<CoordinateSystemInfo> findRegion(double lat, double lon) {
        // First match wins, so when regions overlap, the one earlier in the list decides every
        // answer for points in the overlap.
        return this.regions.stream().filter(general -> {
            return testHitStatic(lat, lon, general);
        }).findFirst();
    }

    private static boolean testHit(double lat, double lon, CoordinateSystemInfo coordinateSystemInfo) {
        return coordinateSystemInfo.containsPoint(lat, lon);
    }

    private static boolean testHitStatic(double lat, double lon, CoordinateSystemInfo coordinateSystemInfo) {
        return coordinateSystemInfo.containsPoint(lat, lon);
    }

    public CoordinateTransform getTransformAt(double lat, double lon) {
        // Null when no region contains the point.
        return findRegion(lat, lon).map(CoordinateSystemInfo::getTransform).orElse(null);
    }

    public List<CoordinateSystemInfo> getRegions() {
        // Returns the stored list itself, so a caller's changes to it change later lookups.
        return regions;
    }

    public Optional<CoordinateSystemInfo> findRegionMatch(double lat, double lon) {
        // Same search as the private findRegion, exposed as an Optional for callers.
        return regions.stream().filter(reg -> testHit(lat, lon, reg)).findFirst();
    }

    public int getSridAt(double lat, double lon) {
        return findRegion(lat, lon).map(CoordinateSystemInfo::getSrid).orElse(NO_VALUE);
    }

    public String getNameAt(double lat, double lon) {
        return findRegion(lat, lon).map(CoordinateSystemInfo::getName).orElse(defaultName);
    }

    public int getXDigitsAt(double lat, double lon) {
        // Both this and getYDigitsAt fall back to DEFAULT_DIGITS (6) when nothing matches.
        return findRegion(lat, lon).map(CoordinateSystemInfo::getXDigits).orElse(DEFAULT_DIGITS);
    }

    public int getYDigitsAt(double lat, double lon) {
        return findRegion(lat, lon).map(CoordinateSystemInfo::getYDigits).orElse(DEFAULT_DIGITS);
    }

    public String getName() {
        // One region supplies its own name. Zero or several regions give defaultName.
        return isSingle() ? this.regions.get(0).getName() : defaultName;
    }

    public String getDescription() {
        // A single region supplies its getCode() value as the description.
        return isSingle() ? this.regions.get(0).getCode() : defaultDescription;
    }

    public boolean isGridRefUsedAt(double lat, double lon) {
        // False when no region contains the point.
        return findRegion(lat, lon).map(CoordinateSystemInfo::isGridRefUsed).orElse(false);
    }

    public boolean isNorthingFirstAt(double lat, double lon) {
        // False both when nothing covers the point and when the covering region is not northing
        // first. hasRegionAt tests coverage alone.
        return findRegion(lat, lon).map(CoordinateSystemInfo::isNorthingFirst).orElse(false);
    }

    public boolean isSingle() {
        // An empty list gives false, so getName and getDescription use the defaults.
        return this.regions.size() == 1;
    }

    public boolean hasRegionAt(double lat, double lon) {
        return findRegion(lat, lon).isPresent();
    }

    public boolean hasRegionAtCoordinate(GeoCoordinate coordinate) {
        // Delegates with the coordinate's latitude and longitude.
        return hasRegionAt(coordinate.getLatitude(), coordinate.getLongitude());
    }

}
