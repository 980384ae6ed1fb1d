package talvator.core;

/**
 * Start and end are stored as given; nothing checks that start precedes end.
 */
public class TimeRange {
   private final long startTime;
   private final long endTime;
   /**
    * Stays empty when the two-argument constructor is used.
    */
   private String label = "";

   public TimeRange(long startTime, long endTime) {
      this.startTime = startTime;
      this.endTime = endTime;
   }

   public TimeRange(String label, long startTime, long endTime) {
      this(startTime, endTime);
      this.label = label;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public String getLabel() {
      return this.label;
   }
}
