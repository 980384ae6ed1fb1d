/*
 * Resolves GeometryWktFormatter's simple class name once, through Kotlin reflection at class
 * initialization, and returns the cached string.
 */
package talvator.core;

import atak.core.aqq;

import kotlin.jvm.internal.Reflection;

public final class GeometryWktFormatterNames {
    @aqq
    private static final String simpleName = Reflection.getOrCreateKotlinClass(GeometryWktFormatter.class).getSimpleName();

    public static final String getSimpleName() {
        return simpleName;
    }
}
