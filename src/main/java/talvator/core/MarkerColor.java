package talvator.core;

public enum MarkerColor {
  /**
   * Each value is a packed ARGB int, returned unchanged by getArgb.
   */
  RED(-65536),
  BLUE(-16776961),
  WHITE(-1);

  private final int argb;

  MarkerColor(int argb) {
    this.argb = argb;
  }

  public int getArgb() {
    return this.argb;
  }
}
