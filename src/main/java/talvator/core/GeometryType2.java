/*
 * Enumerates geometry type names and offers two case-insensitive lookups by name. Each constant's
 * name is also its WKT name.
 */
package talvator.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum GeometryType2 {

    GEOMETRY,

    POINT,

    LINESTRING,

    POLYGON,

    MULTIPOINT,

    MULTILINESTRING,

    MULTIPOLYGON,

    GEOMETRYCOLLECTION,

    CIRCULARSTRING,

    COMPOUNDCURVE,

    CURVEPOLYGON,

    MULTICURVE,

    MULTISURFACE,

    CURVE,

    SURFACE,

    POLYHEDRALSURFACE,

    TIN,

    TRIANGLE
    ;

    /**
     * Filled once in the static block, keyed by each constant's exact upper-case name.
     */
    private static final Map<String, GeometryType2> BY_NAME = new HashMap<>();
    static {
        for (GeometryType2 gt : GeometryType2.values()) {
            BY_NAME.put(gt.name(), gt);
        }
    }

    /**
     * Upper-cases with Locale.US, so "point" finds POINT. An unknown name returns null, and a null
     * name throws NullPointerException.
     */
    public static GeometryType2 fromName(String name) {
        return BY_NAME.get(name.toUpperCase(Locale.US));
    }

    /**
     * Unlike fromName, an unknown name throws IllegalArgumentException from valueOf.
     */
    public static GeometryType2 parseExact(String name) {
        return GeometryType2.valueOf(name.toUpperCase(Locale.US));
    }

    /**
     * @see #fromName
     * @return the constant's name
     */
    public String getWktName() {
        return name();
    }
}
