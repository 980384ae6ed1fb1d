package talvator.core;

/**
 * Grid specification.
 * A null maxIndex means the grid is available at minIndex and above.
 */
public abstract class GridSpec {
  private RgbaColor layout;
  private int minIndex;
  private Integer maxIndex;
  private double margin;
  private double edgeBuffer;
  private boolean enabled;

  /**
   * Short constructors leave the grid enabled; this one also sets no upper index.
   */
  public GridSpec(int minIndex, RgbaColor layout, double margin, double edgeBuffer) {
    this(minIndex, null, layout, margin, edgeBuffer);
  }

  public GridSpec(int minIndex, Integer maxIndex, RgbaColor layout, double margin, double edgeBuffer) {
    this(true, minIndex, maxIndex, layout, margin, edgeBuffer);
  }

  public GridSpec(boolean enabled, int minIndex, Integer maxIndex, RgbaColor layout, double margin, double edgeBuffer) {
    this.enabled = enabled;
    this.minIndex = minIndex;
    this.maxIndex = maxIndex;
    this.layout = layout;
    this.margin = margin;
    this.edgeBuffer = edgeBuffer;
  }

  public double getEdgeBuffer() {
    return edgeBuffer;
  }

  public RgbaColor getLayout() {
    return layout;
  }

  public Integer getMaxIndex() {
    return maxIndex;
  }

  public int getMinIndex() {
    return minIndex;
  }

  public double getMargin() {
    return margin;
  }

  public boolean hasMaxIndex() {
    return this.maxIndex != null;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Inclusive on both ends: min 3 and max 5 accept 3, 4 and 5; with no max, any index from 3 up
   * matches.
   */
  public boolean isInRange(int lodIndex) {
    if (lodIndex >= minIndex && (this.maxIndex == null || lodIndex <= maxIndex)) {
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

  public void setLayout(RgbaColor layout) {
    this.layout = layout;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setMaxIndex(Integer maxIndex) {
    this.maxIndex = maxIndex;
  }

  /**
   * Not checked against maxIndex; a min above max makes isInRange always false.
   */
  public void setMinIndex(int minIndex) {
    this.minIndex = minIndex;
  }

  public void setMargin(double margin) {
    this.margin = margin;
  }
}
