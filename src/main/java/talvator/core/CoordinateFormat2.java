/*
 * Coordinate display formats, each with a negative numeric code, a short label and a flag that
 * isSupportedLabel checks. Every lookup scans all values in declaration order, and an unmatched
 * code maps to NATIVE_NOT_FOUND.
 */
package talvator.core;

public enum CoordinateFormat2 {
    MGRS(-1, "MGRS", true),
    UTM(-2, "UTM", true),
    DECIMAL_DEGREES(-3, "DD", true),
    DM_DEGREES(-4, "DM", true),
    DMS_DEGREES(-5, "DMS", true),
    ADDRESS(-6, "ADDRESS", true),
    DYNAMIC_UKRAINE(-7, "UKR", false),
    GLOBAL_AREA_REFERENCE_SYSTEM(-8, "GARS", false),
    RAM_ROD(-9, "RamRod", false),
    NATIVE_NOT_FOUND(-9999, "NOT FOUND", true);

    private final int code;
    private final String label;
    private final boolean enabled;

    CoordinateFormat2(int code, String label, boolean enabled)
    {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
    }

    public static CoordinateFormat2 fromCode(int code)
    {
        for(CoordinateFormat2 value : values())
        {
            if(value.code == code)
                return value;
        }

        // Fallback for any unmatched code: fromCode(-10) returns NATIVE_NOT_FOUND, and so does
        // fromCode(-9999), which matches it directly.
        return NATIVE_NOT_FOUND;
    }

    public static boolean isSupportedLabel(String label)
    {
        for(CoordinateFormat2 value : values())
        {
            // Label and flag must both match, and the match is case-sensitive: "MGRS" gives true,
            // while "GARS" gives false because its flag is false.
            if(value.label.equals(label) && value.enabled)
                return true;
        }

        return false;
    }

    public static boolean isValidCode(int code)
    {
        // Code -7 is refused first although DYNAMIC_UKRAINE exists; other entries whose flag is
        // false, such as GARS at -8, still pass, as does -9999.
        if(code == DYNAMIC_UKRAINE.getCode())
            return false;

        for(CoordinateFormat2 value : values()) {
            if(value.code == code)
                return true;
        }

        return false;
    }

    public String getLabel() {
        return label;
    }

    public int getCode(){
        return code;
    }
}
