/*
 * Holds two package-name string constants, one for preferences and one for fragments, plus a
 * single INSTANCE that other classes cannot add to.
 */
package talvator.core;

import atak.core.aqp;

public final class AddonCommsConstants {
   @aqp
   public static final String PREFERENCES_PACKAGE = "com.galdetix.android.addoncomms.preferences";
   @aqp
   public static final String FRAGMENT_PACKAGE = "com.galdetix.android.addoncomms.fragment";
   @aqp
   public static final AddonCommsConstants INSTANCE = new AddonCommsConstants();

   private AddonCommsConstants() {
   }
}
