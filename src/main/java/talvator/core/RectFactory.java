/*
 * Each call returns a new RectF, passing the four edges to the constructor unchanged in left, top,
 * right, bottom order.
 */
package talvator.core;

import android.graphics.RectF;

import atak.core.aqp;

/**
 * Minimal factory for creating a RectF
 */
public final class RectFactory {

  @aqp
  public final RectF createRectF(float leftBound, float topBound, float rightBound, float bottomBound) {
    return new RectF(leftBound, topBound, rightBound, bottomBound);
  }
}
