/*
 * Names three export targets: KMZ, data package and PDF. getEntries returns them in declaration
 * order from a list built once.
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExportFormat {
   KMZ,
   DATA_PACKAGE,
   PDF;

   private static final EnumEntries<ExportFormat> ENTRIES = EnumEntriesKt.enumEntries(values());

   @aqp
   public static EnumEntries<ExportFormat> getEntries() {
      return ENTRIES;
   }
}
