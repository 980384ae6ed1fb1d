/*
 * Value holder for an easting, a northing and a label; the label is an empty string, not null,
 * when the two-argument constructor is used.
 */
package talvator.core;

/**
 * Easting and northing are stored as given; nothing checks their range.
 */
public class TimeRange {
   private final long easting;
   private final long northing;
   private String label = "";

   public TimeRange(long easting, long northing) {
      this.easting = easting;
      this.northing = northing;
   }

   public TimeRange(String label, long easting, long northing) {
      // Chains to the coordinate constructor first, then replaces the default label with the one
      // passed in, even if it is null.
      this(easting, northing);
      this.label = label;
   }

   public long getEasting() {
      return this.easting;
   }

   public long getNorthing() {
      return this.northing;
   }

   public String getLabel() {
      return this.label;
   }
}
