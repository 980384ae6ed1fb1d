/*
 * Exposes the simple name of the LocationDao Kotlin class, computed once through Kotlin reflection
 * when this class is initialised.
 */
package talvator.core;

import atak.core.aqq;

import kotlin.jvm.internal.Reflection;

public final class SimpleNameKt {
    public static final int VERSION = 1;
    @aqq
    private static final String simpleName = Reflection.getOrCreateKotlinClass(LocationDao.class).getSimpleName();

    public static final String getSimpleName() {
        return simpleName;
    }
}
