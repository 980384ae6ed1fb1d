/*
 * Pads integer strings to a width in one of two ways: filling with zeros on the right, which
 * scales the digits up, or using a zero-padded format on the left. padLong only turns its long
 * into a string first.
 */
package talvator.core;

import java.util.Locale;

public class ZeroPadding {
    private ZeroPadding() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    private static String leadingZeros(String number) {
        // Drops any minus sign and counts zeros from the start up to the first other digit, e.g.
        // "-0012" gives "00".
        final String absolute = number.replace("-", "");

        final StringBuilder result = new StringBuilder();

        for (char digit : absolute.toCharArray()) {
            if (digit != '0') {
                break;
            }

            result.append("0");
        }

        return result.toString();
    }

    private static String zeros(int size) {
        final StringBuilder zeros = new StringBuilder();

        for (int i = 0; i < size; i++) {
            zeros.append("0");
        }

        return zeros.toString();
    }

    /**
     * Handles things like padNumber(-1234, 10, false) -> -1234000000
     * Then padNumber(-1234, 10, true) -> -0000001234
     */
    public static String padNumber(String number, int absoluteWidth, boolean isFullyFormatted) {
        if (number == null || number.isEmpty()) {
            return number;
        } else {
            // parseInt throws NumberFormatException for text that is not an int, including values
            // from padLong that lie outside the int range.
            final int longNumber = Integer.parseInt(number);

            // Both "0" and "-0" give absoluteWidth zeros with no sign.
            if (longNumber == 0) {
                return zeros(absoluteWidth);
            }

            final boolean isNegative = longNumber < 0;

            if (isFullyFormatted) {
                return padFormatted(number, absoluteWidth, isNegative);
            } else {
                final int absoluteNumber = Math.abs(longNumber);

                // Digit count without the sign. For example, "-1234" at width 10 gives base 4,
                // multiplier 10^6 and "-1234000000". A width below the digit count divides
                // instead, so "1234" at width 2 gives 12.
                final int base = isNegative ? number.length() - 1 : number.length();

                final double multiplier = Math.pow(10, absoluteWidth - base);

                final String padded = leadingZeros(number) + ((long) (absoluteNumber * multiplier));

                if (!isNegative) {
                    return padded;
                } else {
                    return "-" + padded;
                }
            }
        }
    }

    public static String padLong(long number, int absoluteWidth, boolean isFullyFormatted) {
        return padNumber(String.valueOf(number), absoluteWidth, isFullyFormatted);
    }

    private static String padFormatted(String number, int absoluteWidth, boolean isNegative) {
        final String format = String.format("%%0%sd", absoluteWidth);

        final long longNumber = Long.parseLong(number);

        if (isNegative) {
            final String formatted = String.format(Locale.getDefault(), format, Math.abs(longNumber));
            return "-" + formatted;
        } else {
            return String.format(Locale.getDefault(), format, longNumber);
        }
    }
}
