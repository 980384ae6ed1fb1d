/*
 * Collects the string keys used for addon message fields as fixed constants. The private
 * constructor leaves INSTANCE as the only object of this class. Code that writes a field and code
 * that reads it must use the same literal, so renaming a value here changes the key for both.
 */
package talvator.core;

import atak.core.aqp;

/** Keys for addon message fields. */
public final class AddonMessageKeys {
  @aqp public static final String CORE = "core";
  @aqp public static final String ADDON_NAME = "addonName";
  @aqp public static final String ADDON_PKG_NAME = "addonPkgName";
  @aqp public static final String ENDPOINT_UID = "endpointUid";
  @aqp public static final String VERSIONS = "versions";
  @aqp public static final String VERSION = "version";
  @aqp public static final String TYPE = "type";
  @aqp public static final String TARGET = "target";
  @aqp public static final String SENDER = "sender";
  @aqp public static final String ADDRESS = "address";
  @aqp public static final String PURPOSE = "purpose";
  @aqp public static final String REQUEST_ID = "requestId";
  @aqp public static final String DATA = "data";
  @aqp public static final String CALLBACK_UID = "callbackUid";
  @aqp public static final String CONFIG_DETAILS = "configDetails";

  /**
   * The single shared instance; the private constructor below prevents any other.
   */
  @aqp public static final AddonMessageKeys INSTANCE = new AddonMessageKeys();

  private AddonMessageKeys() {}

}
