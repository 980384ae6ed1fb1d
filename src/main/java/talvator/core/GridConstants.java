/*
 * Static limits for grid calculations: longitude from -180 to 180 and latitude from -90 to 90, 360
 * and 720 for one and two full circles, two-letter codes from "AA" to "QZ", zones and rows
 * numbered from 1, and up to 7 square levels.
 */
package talvator.core;

public class GridConstants {

    public static final double MIN_LONGITUDE = -180.0;
    public static final double MAX_LONGITUDE = 180.0;

    public static final double MIN_LATITUDE = -90.0;
    public static final double MAX_LATITUDE = 90.0;

    public static final int MIN_ZONE = 1;
    public static final int DOUBLE_FULL_CIRCLE = 720;

    public static final String MIN_LETTERS = "AA";
    public static final String MAX_LETTERS = "QZ";

    public static final char MIN_LETTER_CHAR = 'A';
    public static final char MAX_LETTER_CHAR = 'Z';

    public static final int MIN_ROW = 1;
    public static final int FULL_CIRCLE = 360;
    public static final int ZONE_DIVISIONS = 3;
    public static final int MAX_SQUARE_LEVEL = 7;

}
