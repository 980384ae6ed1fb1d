package talvator.core;

import atak.core.aqp;

/**
 * Item with a display-friendly name.
 */
public interface Named {

  /**
   * The name shown to users for this item.
   */
  @aqp
  String getName();
}
