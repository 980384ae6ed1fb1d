package talvator.core;

/**
 * Mutable pair of a location and a distance. Neither value is validated, so a distance of zero or
 * below is kept as given.
 */
public class GeoRange {

  private RgbaColor location;
  private double distance;

  public GeoRange() {}

  public GeoRange(RgbaColor location, double distance) {
    this.location = location;
    this.distance = distance;
  }

  public static GeoRange of(RgbaColor location, double distance) {
    return new GeoRange(location, distance);
  }

  public RgbaColor getLocation() {
    return location;
  }

  public double getDistance() {
    return distance;
  }

  public void setLocation(RgbaColor location) {
    this.location = location;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

}
