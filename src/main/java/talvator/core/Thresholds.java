/*
 * Final class holding two private float ratio constants and nothing else.
 */
package talvator.core;

public final class Thresholds {
  private static final float primaryRatio = 0.5F;
  private static final float secondaryRatio = 0.4F;
}
