package talvator.core

import talvator.core.GarsConverter.Alignment.CELL_CENTRE
import talvator.core.GarsConverter.Alignment.LOWER_LEFT
import talvator.core.Attributes.FIFTEEN_MINUTE
import talvator.core.Attributes.FIVE_MINUTE
import talvator.core.Attributes.THIRTY_MINUTE
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel.CELL
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel.KEYPAD
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel.QUADRANT

/**
 * GarsConverter is a class that handles conversions between geographic coordinates
 * (latitude and longitude) and Global Area Reference System (GARS) notation.
 *
 * This class provides methods to convert latitude and longitude coordinates to GARS coordinates
 * at various levels of precision (cell, quadrant, keypad) and vice versa.
 * It includes validation for input coordinates and logging functionality to track conversion operations.
 *
 * @constructor Initializes the GarsConverter with a logging mechanism.
 * @param logger The Logger2 instance used for logging conversion operations and errors.
 */
@PluginMarker2
class GarsConverter @MemberMarker constructor (
    private val logger: Logger2
)
{
    /**
     * Defines the alignment options for coordinate calculations.
     * - CELL_CENTRE: Represents a center-aligned calculation.
     * - LOWER_LEFT: Represents a lower-left alignment calculation.
     */
    enum class Alignment {CELL_CENTRE, LOWER_LEFT}

    companion object {
        private val TAG = GarsConverter::class.simpleName
        /**
         * The bounds are inclusive, so the poles and ±180 longitude are accepted.
         */
        private const val MIN_LAT = -90.0
        private const val MAX_LAT = 90.0
        private const val MIN_LON = -180.0
        private const val MAX_LON = 180.0
    }

    /**
     * Converts the given latitude and longitude to GARS coordinates at the keypad level.
     *
     * @param lat The latitude value in decimal degrees.
     * @param lon The longitude value in decimal degrees.
     * @return The GARS coordinates as a string at the keypad level, or an empty string if the coordinates are invalid.
     */
    fun toGarsKeypad (lat: Double, lon: Double) = toGars(lat, lon, KEYPAD)

    /**
     * Converts the latitude and longitude to GARS (Global Area Reference System) notation at a specified level of detail.
     *
     * @param lat The latitude of the coordinate.
     * @param lon The longitude of the coordinate.
     * @param level The level of detail for the GARS notation. Options include:
     *              - CELL: GARS is generated with 30-minute precision.
     *              - QUADRANT: GARS is generated with 15-minute precision.
     *              - KEYPAD: GARS is generated with 5-minute precision.
     * @return The GARS string representation of the coordinates at the specified level of detail.
     *         If the input coordinates are invalid, an empty string is returned.
     */
    fun toGars (lat: Double, lon: Double, level: GarsLevel)
    : String
    {
        // Out-of-range or NaN input returns an empty string instead of throwing, because NaN fails
        // both range checks.
        return if (isValidCoordinate(lat, lon)) {
            when (level) {
                // GarsCodec.coordinate takes longitude first, then latitude. CELL maps to 30
                // minutes, QUADRANT to 15 and KEYPAD to 5.
                CELL ->     GarsCodec.coordinate(lon, lat).coordinate(THIRTY_MINUTE)
                QUADRANT -> GarsCodec.coordinate(lon, lat).coordinate(FIFTEEN_MINUTE)
                KEYPAD ->   GarsCodec.coordinate(lon, lat).coordinate(FIVE_MINUTE)
            }
        } else ""
    }

    /**
     * Converts a GARS (Global Area Reference System) coordinate to geographic coordinates
     * (latitude and longitude).
     *
     * @param gars The GARS coordinate string. Must not be null, and should adhere to the
     *             GARS coordinate syntax.
     * @param alignment The alignment type determining how the GARS coordinates are mapped
     *                  to geographic coordinates.
     *                  - [Alignment.LOWER_LEFT]: Maps the GARS coordinate to its lower-left corner.
     *                  - [Alignment.CELL_CENTRE]: Maps the GARS coordinate to the centre of its cell.
     * @return A [GeoCoordinate] object containing the latitude and longitude based on the
     *         provided parameters.
     * @throws PluginException if the provided GARS coordinate is invalid.
     */
    @Throws(PluginException::class)
    fun toLatLng (gars: String?, alignment: Alignment)
    : GeoCoordinate
    {
        // Every when branch assigns coord and the else branch throws, so coord is always set
        // before it is logged.
        var coord : GeoCoordinate
        // Null and malformed strings both end in a PluginException.
        if ((gars != null) && GarsCodec.isValid(gars))
            gars.run {
                GarsCodec.parse(gars).toUnitPoint().apply {
                    when (alignment) {
                        LOWER_LEFT  -> coord = GeoCoordinate(y, x)
                        // The resolution comes from the string itself, so the offset matches the
                        // precision the caller gave. For example, if precision is 0.5, both x
                        // and y move by 0.25.
                        CELL_CENTRE -> coord = GarsCodec.resolutionOf(gars).let {
                            GeoCoordinate (
                                y + it.precision / 2.0,
                                x + it.precision / 2.0
                            )
                        }
                    }
                }
            }
        else {
            val msg = "Invalid Global Area Reference System coordinate: $gars"
            logger.logVerbose(TAG, msg)
            throw PluginException(msg)
        }
        // This is logged only after a successful conversion.
        logger.logDebug(TAG, "Converted $gars to [${coord.latitude}, ${coord.longitude}]")
        return coord
    }

    /**
     * Validates whether the given latitude and longitude are within
     * acceptable coordinate ranges.
     *
     * @param lat The latitude to be validated. Must be a Double value.
     * @param lon The longitude to be validated. Must be a Double value.
     * @return True if the latitude and longitude are within valid ranges,
     *         otherwise false.
     */
    private fun isValidCoordinate (lat: Double, lon: Double)
    : Boolean
    {
        // Both ranges are closed. Any NaN makes the check false.
        return (lat in MIN_LAT..MAX_LAT) && (lon in MIN_LON..MAX_LON)
    }
}
