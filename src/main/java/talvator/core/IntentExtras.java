/*
 * Holds the key string used for a uid intent extra.
 */
package talvator.core;

import atak.core.aqp;

public final class IntentExtras {
  @aqp
  public static final String UID_KEY = "uid";
}
