/*
 * Lists point, line and polygon geometry kinds with their multi forms, plus NOT_SET. getEntries
 * gives them in declaration order.
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GeometryType {
   POINT,
   MULTIPOINT,
   LINESTRING,
   MULTILINESTRING,
   POLYGON,
   MULTIPOLYGON,
   NOT_SET;

   private static final EnumEntries<GeometryType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @aqp
   public static EnumEntries<GeometryType> getEntries() {
      return ENTRIES;
   }
}
