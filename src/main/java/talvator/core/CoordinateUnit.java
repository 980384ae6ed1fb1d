/*
 * Two units a coordinate value can be measured in: degrees or meters.
 */
package talvator.core;

public enum CoordinateUnit {
  DEGREE, METER
}
