/*
 * Holds two package-name constants, one for preferences and one for fragments, beside a singleton
 * INSTANCE; the private constructor blocks any other instance.
 */
package talvator.core;

import atak.core.aqp;

public final class AddonCommsPackages {
    @aqp
    public static final AddonCommsPackages INSTANCE = new AddonCommsPackages();

    private AddonCommsPackages() {}

    @aqp
    public static final String PREFERENCES_PACKAGE = "com.galdetix.android.addoncomms.preferences";
    @aqp
    public static final String FRAGMENT_PACKAGE = "com.galdetix.android.addoncomms.fragment";
}
