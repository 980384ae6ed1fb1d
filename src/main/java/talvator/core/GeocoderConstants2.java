/*
 * Holds geocoder constants: a package name string, and a tag taken through Kotlin reflection from
 * OfflineGeocoder's simple class name, which getTag returns.
 */
package talvator.core;

import atak.core.aqp;
import atak.core.aqq;

import kotlin.jvm.internal.Reflection;

public final class GeocoderConstants2 {

    private static final int MAX_RETRIES_UNSET  = -1;

    private static final int MAX_RETRIES = 3;

    @aqq
    private static final String TAG = Reflection.getOrCreateKotlinClass(OfflineGeocoder.class).getSimpleName();

    @aqp
    public static final String PACKAGE_NAME = "com.galdetix.android.geocoder";

    public static final String getTag() {
        return GeocoderConstants2.TAG;
    }
}
