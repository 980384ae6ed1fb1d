/*
 * Answers whether a string matches, ignoring case, one of a fixed list of two-letter codes,
 * through one static check on a class that cannot be instantiated.
 */
package talvator.core;

import java.util.Arrays;
import java.util.List;

/**
 * This static class checks whether a string is one of the known two-letter grid square codes
 * (case-insensitive).
 */
@SuppressWarnings("WeakerAccess")
public class GridSquareValidator {
    private static final List<String> VALID_SQUARES = Arrays.asList(
            "HO", "HP", "HT", "HU", "HW", "HX", "HY", "HZ", "NA", "NB", "NC", "ND", "NE", "NF",
            "NG", "NH", "NJ", "NK", "NL", "NM", "NN", "NO", "NP", "NR", "NS", "NT", "NU", "NW",
            "NX", "NY", "NZ", "OV", "SC", "SD", "SE", "TA", "SH", "SJ", "SK", "TF", "TG", "SM",
            "SN", "SO", "SP", "TL", "TM", "SR", "SS", "ST", "SU", "TQ", "TR", "SV", "SW", "SX",
            "SY", "SZ", "TV");

    private GridSquareValidator() {
        // Throwing also blocks instances made through reflection, not only direct calls.
        throw new UnsupportedOperationException("Class cannot be instantiated");
    }

    public static boolean isValidSquare(String sq) {
        // Null yields false rather than an exception; "tq" upper-cases to "TQ" and matches, while
        // "TQ1" does not.
        return sq != null && VALID_SQUARES.contains(sq.toUpperCase());
    }

}
