/*
 * Three marker colours, each mapped to its android.graphics.Color ARGB integer.
 */
package talvator.core;

import android.graphics.Color;

public enum MarkerColor {
  RED(Color.RED),
  BLUE(Color.BLUE),
  WHITE(Color.WHITE);

  private final int argb;

  MarkerColor(int argb) {
    this.argb = argb;
  }

  public int getArgb() {
    return this.argb;
  }
}
