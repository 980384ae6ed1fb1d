/*
 * Supplies fixed paint settings: black at alpha 100 of 255 for shadows, and the stroke style.
 */
package talvator.core;

import android.graphics.Color;
import android.graphics.Paint;

import atak.core.aqp;

public final class PaintDefaults {

  public final int getShadowColor() {
    // reasonably transparent black
    return Color.argb(100, 0, 0, 0);
  }

  @aqp
  public final Paint.Style getStrokeStyle() {
    return Paint.Style.STROKE;
  }
}
