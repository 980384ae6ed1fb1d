package talvator.core;

/**
 * Conversions between colour components held as floats 0..1, ints 0..255 and two-digit hex, and
 * the hex and int forms of whole colours (#RRGGBB, #AARRGGBB, #RGB, #ARGB), used by RgbaColor.
 */
public final class ColorConversions {

    private ColorConversions() {}

    public static void validateFloat(float value) {
        if (value < 0f || value > 1f) {
            throw new IllegalArgumentException("Colour value must be between 0.0 and 1.0: " + value);
        }
    }

    private static void validateInt(int value) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Colour value must be between 0 and 255: " + value);
        }
    }

    public static int floatToInt(float value) {
        validateFloat(value);
        return Math.round(value * 255f);
    }

    public static float intToFloat(int value) {
        validateInt(value);
        return value / 255f;
    }

    public static String intToHex(int value) {
        validateInt(value);
        return String.format("%02X", value);
    }

    public static String floatToHex(float value) {
        return intToHex(floatToInt(value));
    }

    /** One digit stands for itself doubled: "F" is "FF". */
    public static float hexToFloat(String hex) {
        String full = hex.length() == 1 ? hex + hex : hex;
        return intToFloat(Integer.parseInt(full, 16));
    }

    /** "FF" becomes "F"; a pair of different digits is kept. */
    public static String toShortHex(String hex) {
        return hex.length() == 2 && hex.charAt(0) == hex.charAt(1) ? hex.substring(0, 1) : hex;
    }

    public static int toRgbInt(int red, int green, int blue) {
        return (red << 16) | (green << 8) | blue;
    }

    /** An ARGB int, alpha in the top byte. */
    public static int toRgbaInt(int red, int green, int blue, int alpha) {
        return (alpha << 24) | toRgbInt(red, green, blue);
    }

    public static String toRgbHex(String red, String green, String blue) {
        return "#" + red + green + blue;
    }

    /** The three-digit form when every component shortens, else the six-digit form. */
    public static String toRgbHexAlt(String red, String green, String blue) {
        String r = toShortHex(red), g = toShortHex(green), b = toShortHex(blue);
        return r.length() + g.length() + b.length() == 3 ? "#" + r + g + b : toRgbHex(red, green, blue);
    }

    public static String toRgbaHex(String red, String green, String blue, String alpha) {
        return "#" + alpha + red + green + blue;
    }

    public static String toRgbaHexAlt(String red, String green, String blue, String alpha) {
        String r = toShortHex(red), g = toShortHex(green), b = toShortHex(blue), a = toShortHex(alpha);
        return r.length() + g.length() + b.length() + a.length() == 4 ? "#" + a + r + g + b : toRgbaHex(red, green, blue, alpha);
    }

    public static int alphaFromArgb(int argb) {
        return (argb >> 24) & 0xFF;
    }

    public static int redFromArgb(int argb) {
        return (argb >> 16) & 0xFF;
    }

    public static int greenFromArgb(int argb) {
        return (argb & ArgbMasks.GREEN_MASK) >> 8;
    }

    public static int blueFromArgb(int argb) {
        return argb & 0xFF;
    }

    /** The digits of a #RGB, #ARGB, #RRGGBB or #AARRGGBB string ('#' optional), alpha first. */
    private static String digits(String hex) {
        String d = hex.startsWith("#") ? hex.substring(1) : hex;
        if (d.length() != 3 && d.length() != 4 && d.length() != 6 && d.length() != 8) {
            throw new IllegalArgumentException("Invalid hex colour: " + hex);
        }
        return d;
    }

    /** The component at index (0 alpha .. 3 blue), or null when the string has no alpha. */
    private static String component(String hex, int index) {
        String d = digits(hex);
        int width = d.length() <= 4 ? 1 : 2;
        int pos = index - (d.length() == 3 || d.length() == 6 ? 1 : 0);
        return pos < 0 ? null : d.substring(pos * width, pos * width + width);
    }

    public static String alphaHexFromHex(String hex) {
        return component(hex, 0);
    }

    public static String redHexFromHex(String hex) {
        return component(hex, 1);
    }

    public static String greenHexFromHex(String hex) {
        return component(hex, 2);
    }

    public static String blueHexFromHex(String hex) {
        return component(hex, 3);
    }

    /** Hue in degrees 0..360, saturation and value (brightness) 0..1. */
    public static float[] rgbToHsv(float red, float green, float blue) {
        float max = Math.max(red, Math.max(green, blue));
        float min = Math.min(red, Math.min(green, blue));
        float delta = max - min;
        float hue = 0f;
        if (delta != 0f) {
            if (max == red) {
                hue = 60f * (((green - blue) / delta + 6f) % 6f);
            } else if (max == green) {
                hue = 60f * ((blue - red) / delta + 2f);
            } else {
                hue = 60f * ((red - green) / delta + 4f);
            }
        }
        return new float[] {hue, max == 0f ? 0f : delta / max, max};
    }

    /** Red, green and blue 0..1 from hue in degrees, saturation and value; rgbToHsv reversed. */
    public static float[] toRgbComponents(float hue, float saturation, float value) {
        float c = value * saturation;
        float h = (hue % 360f + 360f) % 360f / 60f;
        float x = c * (1f - Math.abs(h % 2f - 1f));
        float m = value - c;
        float[][] rgb = {{c, x, 0}, {x, c, 0}, {0, c, x}, {0, x, c}, {x, 0, c}, {c, 0, x}};
        float[] p = rgb[Math.min((int) h, 5)];
        return new float[] {Math.min(1f, p[0] + m), Math.min(1f, p[1] + m), Math.min(1f, p[2] + m)};
    }
}
