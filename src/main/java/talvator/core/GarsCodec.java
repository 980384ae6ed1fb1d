package talvator.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A GARS reference (band number 001-720 from longitude, letter pair AA-QZ from latitude, quadrant
 * 1-4, keypad 1-9) read from a point or from its text.
 */
public class GarsCodec {

    private static final Pattern PATTERN =
            Pattern.compile("^(\\d{3})([A-HJ-NP-Z]{2})([1-4]([1-9])?)?$", Pattern.CASE_INSENSITIVE);

    private final int band;
    private final String letters;
    private final int quadrant;
    private final int keypad;

    private GarsCodec(int band, String letters, int quadrant, int keypad) {
        this.band = band;
        this.letters = letters;
        this.quadrant = quadrant;
        this.keypad = keypad;
    }

    /** The reference of the 5' cell holding the point; 180 and 90 fall in the last band and row. */
    public static GarsCodec coordinate(double longitude, double latitude) {
        double lonMinutes = Math.min((longitude + 180.0) * 60, 360 * 60 - 1e-9);
        double latMinutes = Math.min((latitude + 90.0) * 60, 180 * 60 - 1e-9);
        int band = (int) (lonMinutes / 30) + 1;
        int row = (int) (latMinutes / 30) + 1;
        int quadrant = BngCoordinates.tileIndex((int) (lonMinutes % 30 / 15), (int) (latMinutes % 30 / 15));
        int keypad = BngCoordinates.subSquareIndex((int) (lonMinutes % 15 / 5), (int) (latMinutes % 15 / 5));
        return new GarsCodec(band, BngCoordinates.indexToSquareName(row), quadrant, keypad);
    }

    /** The 30' cell of a band number and letter pair. */
    public static GarsCodec of(int band, String letters) {
        return new GarsCodec(band, letters, 3, 7);
    }

    public static GarsCodec fromPoint(UnitPoint point) {
        UnitPoint degrees = UnitPoint.convertCoordinates(point.getUnit(), point.getX(), point.getY(), CoordinateUnit.DEGREE);
        return coordinate(degrees.getX(), degrees.getY());
    }

    public static boolean isValid(String gars) {
        Matcher m = PATTERN.matcher(gars);
        if (!m.matches()) {
            return false;
        }
        int band = Integer.parseInt(m.group(1));
        return band >= 1 && band <= GridConstants.DOUBLE_FULL_CIRCLE
                && BngCoordinates.squareNameToIndex(m.group(2)) <= BngCoordinates.squareNameToIndex(GridConstants.MAX_LETTERS);
    }

    /** Reads a valid reference; a 30' or 15' one stands for its lower-left quadrant or keypad. */
    public static GarsCodec parse(String gars) {
        Matcher m = PATTERN.matcher(gars);
        m.matches();
        int quadrant = m.group(3) == null ? 3 : m.group(3).charAt(0) - '0';
        int keypad = m.group(4) == null ? 7 : m.group(4).charAt(0) - '0';
        return new GarsCodec(Integer.parseInt(m.group(1)), m.group(2).toUpperCase(), quadrant, keypad);
    }

    /** The resolution a reference is written in, from its length. */
    public static Attributes resolutionOf(String gars) {
        return gars.length() == 5 ? Attributes.THIRTY_MINUTE
                : gars.length() == 6 ? Attributes.FIFTEEN_MINUTE : Attributes.FIVE_MINUTE;
    }

    /** The text of this reference down to the given resolution. */
    public String coordinate(Attributes resolution) {
        String text = String.format("%03d%s", band, letters);
        if (resolution == Attributes.FIFTEEN_MINUTE || resolution == Attributes.FIVE_MINUTE) {
            text += quadrant;
        }
        if (resolution == Attributes.FIVE_MINUTE) {
            text += keypad;
        }
        return text;
    }

    /** The lower-left corner of the 5' cell, x longitude and y latitude in degrees. */
    public UnitPoint toUnitPoint() {
        double longitude = BngCoordinates.columnToLongitude(band)
                + BngCoordinates.evenFlag(quadrant) * Attributes.FIFTEEN_MINUTE.getPrecision()
                + BngCoordinates.subSquareColumn(keypad) * Attributes.FIVE_MINUTE.getPrecision();
        double latitude = BngCoordinates.squareToLatitude(letters)
                + BngCoordinates.halfIndex(quadrant) * Attributes.FIFTEEN_MINUTE.getPrecision()
                + BngCoordinates.subSquareRow(keypad) * Attributes.FIVE_MINUTE.getPrecision();
        return UnitPoint.fromDegrees(longitude, latitude);
    }
}
