package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a coordinate system: its name, code, srid, bounds and optional transform.
 */
public class CoordinateSystemInfo {
    private static final String FROM_ERROR_FORMAT = "Unable to convert from %s coordinate system";
    private static final String TO_ERROR_FORMAT = "Unable to convert to %s coordinate system";
    private static final String BOUNDS_ERROR_FORMAT = "Value was not in bounds of %s coordinate " +
            "system";
    /**
     * Digit count for systems built without a transform. It differs from the 0 that the other
     * constructor yields when its transform is null.
     */
    private static final int UNSET = -1;

    private final Bounds2 bounds;
    private final String name;
    private final boolean gridRefUsed;
    private final boolean northingFirst;
    private final String code;
    private final int srid;
    private final int xDigits;
    private final int yDigits;
    private CoordinateTransform transform;

    /**
     * Creates a new {@link CoordinateSystemInfo} instance.
     *
     * @param name the coordinate system name.
     * @param code the coordinate system code.
     * @param srid the coordinate system srid.
     * @param bounds the coordinate system bounds.
     * @param transform the coordinate system transformation.
     * @param gridRefUsed flag indicating whether the coordinate system uses a grid reference.
     * @param northingFirst flag indicating whether the northing comes before the easting.
     *
     * @throws ProcessingException2 if a corner of the bounds cannot be converted.
     */
    public CoordinateSystemInfo(String name, String code, int srid, Bounds2 bounds,
            CoordinateTransform transform, boolean gridRefUsed, boolean northingFirst) throws ProcessingException2 {
        this.name = name;
        this.code = code;
        this.srid = srid;
        this.bounds = bounds;
        this.transform = transform;
        this.gridRefUsed = gridRefUsed;
        this.northingFirst = northingFirst;

        int xDigitsTemp = 0;
        int yDigitsTemp = 0;

        // Digit counts are the widest absolute easting and northing among the four converted
        // corners. For example, eastings 700000 and -12345 give 6. Without a transform both counts
        // stay 0.
        if (transform != null) {
            // A corner that fails to convert throws ProcessingException2 and aborts construction.
            for (GridReference ref : collectCorners()) {
                xDigitsTemp = Math.max(Long.toString(Math.abs(ref.easting)).length(), xDigitsTemp);
                yDigitsTemp = Math.max(Long.toString(Math.abs(ref.northing)).length(), yDigitsTemp);
            }
        }

        xDigits = xDigitsTemp;
        yDigits = yDigitsTemp;
    }

    /**
     * Creates a new {@link CoordinateSystemInfo} instance.
     *
     * @param name the coordinate system name.
     * @param code the coordinate system code.
     * @param srid the coordinate system srid.
     * @param bounds the coordinate system bounds.
     * @param gridRefUsed flag indicating whether the coordinate system uses a grid reference.
     * @param northingFirst flag indicating whether the northing comes before the easting.
     */
    public CoordinateSystemInfo(String name, String code, int srid, Bounds2 bounds,
            boolean gridRefUsed, boolean northingFirst) {
        this.name = name;
        this.code = code;
        this.srid = srid;
        this.bounds = bounds;
        this.gridRefUsed = gridRefUsed;
        this.northingFirst = northingFirst;

        // transform stays null in this constructor, so getTransform returns null.
        xDigits = UNSET;
        yDigits = UNSET;
    }

    /**
     * Converts the corners of the bounds.
     *
     * @return the converted corners.
     *
     * @throws ProcessingException2 if a corner cannot be converted.
     */
    private List<GridReference> collectCorners() throws ProcessingException2 {
        // Requires non-null bounds and is only called when transform is set. Because only maximum
        // widths are kept, the corner order does not affect the digit counts.
        List<GridReference> ref = new ArrayList<>();
        ref.add(transform.toGridReference(bounds.getMaxY(), bounds.getMaxX()));
        ref.add(transform.toGridReference(bounds.getMinY(), bounds.getMaxX()));
        ref.add(transform.toGridReference(bounds.getMinY(), bounds.getMinX()));
        ref.add(transform.toGridReference(bounds.getMaxY(), bounds.getMinX()));

        return ref;
    }

    /**
     * Getter for the coordinate system bounds.
     *
     * @return the coordinate system bounds.
     */
    public Bounds2 getBounds() {
        return bounds;
    }

    /**
     * Returns the error message for a failed conversion from this coordinate system.
     *
     * @return the error message for a failed conversion from this coordinate system.
     */
    public String getConversionFromMessage() {
        // The name is inserted as is; a null name formats as the text null.
        return String.format(FROM_ERROR_FORMAT, name);
    }

    /**
     * Returns the error message for a failed conversion to this coordinate system.
     *
     * @return the error message for a failed conversion to this coordinate system.
     */
    public String getConversionToMessage() {
        return String.format(TO_ERROR_FORMAT, name);
    }

    /**
     * Getter for the transform.
     *
     * @return the coordinate transform.
     */
    public CoordinateTransform getTransform() {
        return transform;
    }

    /**
     * Getter for the srid.
     *
     * @return the srid.
     */
    public int getSrid() {
        return srid;
    }

    /**
     * Getter for the digit count for X.
     *
     * @return the digit count for X.
     */
    public int getXDigits() {
        return xDigits;
    }

    /**
     * Getter for the digit count for Y.
     *
     * @return the digit count for Y.
     */
    public int getYDigits() {
        return yDigits;
    }

    /**
     * Getter for the name.
     *
     * @return the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns a message indicating that a value is out of range.
     *
     * @return a message indicating that a value is out of range.
     */
    public String getOutOfBoundsMessage() {
        return String.format(BOUNDS_ERROR_FORMAT, name);
    }

    /**
     * Getter for the coordinate reference system code.
     *
     * @return the coordinate reference system code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns whether the coordinate system uses a grid reference.
     *
     * @return {@code true} if the coordinate system uses a grid reference; {@code false} otherwise.
     */
    public boolean isGridRefUsed() {
        return gridRefUsed;
    }

    /**
     * Returns whether the northing comes before the easting.
     *
     * @return {@code true} if the northing comes first; {@code false} otherwise.
     */
    public boolean isNorthingFirst() {
        return northingFirst;
    }

    /**
     * Evaluates whether the coordinate system contains the point or not.
     *
     * @param x coordinate
     * @param y coordinate
     *
     * @return whether the grid contains the point
     */
    public boolean containsPoint(double x, double y) {
        // A system without bounds contains no point.
        return bounds != null && bounds.containsPoint(x, y);
    }

    /**
     * Evaluates whether the coordinate system contains the geometry or not.
     *
     * @param geometry the geometry to check
     *
     * @return whether the grid contains the geometry
     */
    public boolean containsGeometry(GeoCoordinate geometry) {
        // A system without bounds contains no geometry.
        return bounds != null && bounds.containsGeometry(geometry);
    }
}
