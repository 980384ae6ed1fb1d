package talvator.core;

/**
 * Mutable pair of a colour and a line width. Neither value is validated, so a width of zero or
 * below is kept as given.
 */
public class GeoRange {

  private RgbaColor color;
  private double width;

  public GeoRange() {}

  public GeoRange(RgbaColor color, double width) {
    this.color = color;
    this.width = width;
  }

  public static GeoRange of(RgbaColor color, double width) {
    return new GeoRange(color, width);
  }

  public RgbaColor getColor() {
    return color;
  }

  public double getWidth() {
    return width;
  }

  public void setColor(RgbaColor color) {
    this.color = color;
  }

  public void setWidth(double width) {
    this.width = width;
  }

}
