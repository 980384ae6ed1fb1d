/*
 * Holds the Kotlin simple name of GeoJsonImporter, looked up once in the static initialiser and
 * returned unchanged by getTypeName.
 */
package talvator.core;

import atak.core.aqp;
import atak.core.aqq;

import kotlin.jvm.internal.Reflection;

public final class ClassNames {

    @aqq
    private static final String typeName;

    @aqp
    private static final String GEOJSON_TYPE = "geojson";

    public static final String getTypeName() {
        return typeName;
    }

    static {
        typeName = Reflection.getOrCreateKotlinClass(GeoJsonImporter.class).getSimpleName();
    }
}
