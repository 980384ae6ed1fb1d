package talvator.core;

/**
 * Grid specification.
 * A null maxZoom means the grid is available at minZoom and above.
 */
public abstract class GridSpec {
  private RgbaColor color;
  private int minZoom;
  private Integer maxZoom;
  private double textSize;
  private double edgeBuffer;
  private boolean enabled;

  /**
   * Short constructors leave the grid enabled; this one also sets no upper zoom.
   */
  public GridSpec(int minZoom, RgbaColor color, double textSize, double edgeBuffer) {
    this(minZoom, null, color, textSize, edgeBuffer);
  }

  public GridSpec(int minZoom, Integer maxZoom, RgbaColor color, double textSize, double edgeBuffer) {
    this(true, minZoom, maxZoom, color, textSize, edgeBuffer);
  }

  public GridSpec(boolean enabled, int minZoom, Integer maxZoom, RgbaColor color, double textSize, double edgeBuffer) {
    this.enabled = enabled;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
    this.color = color;
    this.textSize = textSize;
    this.edgeBuffer = edgeBuffer;
  }

  public double getEdgeBuffer() {
    return edgeBuffer;
  }

  public RgbaColor getColor() {
    return color;
  }

  public Integer getMaxZoom() {
    return maxZoom;
  }

  public int getMinZoom() {
    return minZoom;
  }

  public double getTextSize() {
    return textSize;
  }

  public boolean hasMaxZoom() {
    return this.maxZoom != null;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Inclusive on both ends: min 3 and max 5 accept 3, 4 and 5; with no max, any zoom from 3 up
   * matches.
   */
  public boolean isInRange(int zoom) {
    if (zoom >= minZoom && (this.maxZoom == null || zoom <= maxZoom)) {
      return true;
    }

    return false;
  }

  public void setEdgeBuffer(double edgeBuffer) {
    // Only this setter checks the range, constructors do not; 0 is allowed, 0.5 is not.
    if ((edgeBuffer < 0) || (edgeBuffer >= 0.5)) {
      throw new IllegalArgumentException("Grid edge buffer must be >= 0 and < 0.5. buffer: " + edgeBuffer);
    }
    this.edgeBuffer = edgeBuffer;
  }

  public void setColor(RgbaColor color) {
    this.color = color;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setMaxZoom(Integer maxZoom) {
    this.maxZoom = maxZoom;
  }

  /**
   * Not checked against maxZoom; a min above max makes isInRange always false.
   */
  public void setMinZoom(int minZoom) {
    this.minZoom = minZoom;
  }

  public void setTextSize(double textSize) {
    this.textSize = textSize;
  }
}
