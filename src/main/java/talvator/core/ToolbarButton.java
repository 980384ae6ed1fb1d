/*
 * Lists seven toolbar buttons, each given an int icon resource id at construction, which
 * getIconRes returns. getEntries returns an EnumEntries list built once from values(), in
 * declaration order.
 */
package talvator.core;

import atak.core.aqp;

import com.galdetix.app.m;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolbarButton {
   IMPORT_MENU_BUTTON(m.h.nav_import),
   MULTI_SELECT_MENU_BUTTON(m.h.multiselect),
   CREATE_NEW_DATA_PACKAGE_BUTTON(m.h.ic_menu_plus),
   DATA_PACKAGE_BUTTON(m.h.ic_menu_missionpackage),
   SD_CARD_BUTTON(m.h.sdcard),
   SEND_TO_CONTACTS(m.h.send_square),
   TAK_SERVER_IMPORT_BUTTON(m.h.ic_menu_import_file);

   private static final EnumEntries<ToolbarButton> ENTRIES = EnumEntriesKt.enumEntries(values());
   /**
    * Set once per constant in the constructor and never changed afterwards.
    */
   private final int iconRes;

   private ToolbarButton(final int iconRes) {
      this.iconRes = iconRes;
   }

   @aqp
   public static EnumEntries<ToolbarButton> getEntries() {
      return ENTRIES;
   }

   public final int getIconRes() {
      return this.iconRes;
   }
}
