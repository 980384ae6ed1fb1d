/*
 * Abstract base for a label that is drawn on an Android canvas for a draw tool. Subclasses supply
 * drawing, copying and the label's points. This class keeps visibility, active state, scale and
 * alpha, and offers helpers for text bounds and point interpolation. The helpers create and read
 * Android objects only through a GraphicsFactory, so each of those operations is an overridable
 * method.
 */
package talvator.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class LabelRenderer {

  public static final float MAX_TEXT_SIZE = 72f;
  public static final float MIN_SIZE = 15f;
  public static final float SMALL_SIZE = 10f;
  public static final float MEDIUM_SIZE = 35f;
  public static final float LARGE_SIZE = 40f;
  public static final int MAX_SEGMENTS = 50;
  private static final String TAG = "A0";
  private DrawToolBase tool;
  private boolean visible = true;
  private boolean active = true;
  private float scale = 1.0f;
  /**
   * Starts fully opaque at 255; setAlpha stores any int as given.
   */
  private int alpha = 255;

  public LabelRenderer(DrawToolBase tool) {
    this.tool = tool;
  }

  public abstract void draw(Canvas canvas, final Float orientation);

  public abstract LabelRenderer copy();

  /**
   * Horizontally, centered text spans half its width on each side of x; any other alignment pads
   * 10 on both sides of [x, x + width]. For example, x = 100 and width 40 give 80 to 120 when
   * centered and 90 to 150 otherwise. Vertically, y = 50 with font top -30 and bottom 8 gives a
   * top of 15 and a bottom of 63.
   */
  public RectF getTextBounds(final Float x, final Float y, final String text,
      final TextPaint textPaint, GraphicsFactory factory) {

    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float textWidth = textPaint.measureText(text);

    float left, right;
    if (factory.isCentered(textPaint)) {
      left = x - textWidth / 2f;
      right = x + textWidth / 2f;
    } else {
      // left is aligned with the left side of the text
      left = x - 10f;
      right = x + textWidth + 10f;
    }

    // FontMetrics.top is negative because it lies above the baseline, so adding it to y moves the
    // edge up.
    float top = y + factory.getAscent(fontMetrics) - 5f;
    float bottom = y + factory.getDescent(fontMetrics) + 5f;

    return factory.newRectF(left, top, right, bottom);
  }

  public abstract ArrayList<Point> computePoints();

  public int getAlpha() {
    return alpha;
  }

  /**
   * Requires the exact same runtime class. The tool is not compared. Each side's computePoints is
   * called, so the cost and result depend on the subclass.
   */
  @Override
  public boolean equals(final Object o) {

    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final LabelRenderer labelRenderer = (LabelRenderer) o;

    if (this.visible != labelRenderer.visible || this.active != labelRenderer.active) {
      return false;
    }

    if (!computePoints().equals(labelRenderer.computePoints())) {
      return false;
    }

    if (getAlpha() != labelRenderer.getAlpha() || getScale() != labelRenderer.getScale()) {
      return false;
    }

    return true;
  }

  public DrawToolBase getTool() {
    return tool;
  }

  /**
   * Steps from start by the truncated per-segment delta until the list holds segments points, then
   * appends end. Start (0,0), end (10,5) and 5 segments give steps of (2,1), so the list is
   * (0,0),(2,1),(4,2),(6,3),(8,4),(10,5). With end (11,5) the steps are the same and the last
   * jump, from (8,4) to (11,5), absorbs the remainder. A segment count of 1 gives just start and
   * end, and 0 throws ArithmeticException from the integer division.
   */
  public ArrayList<Point> interpolatePoints(int segments, final Point start, final Point end,
      GraphicsFactory factory, Logger2 logger) {

    ArrayList<Point> linePoints = new ArrayList<>();
    linePoints.add(start);

    int deltaX = factory.getPointX(end) - factory.getPointX(start);
    int deltaY = factory.getPointY(end) - factory.getPointY(start);

    int xIncrease = deltaX / segments;
    int yIncrease = deltaY / segments;

    logger.logDebug(TAG, "xIncrease: " + xIncrease);
    logger.logDebug(TAG, "yIncrease: " + yIncrease);

    //initialize linePoint array with evenly spaced/distanced points
    while (linePoints.size() < segments) {
      Point last = linePoints.get(linePoints.size() - 1);
      int nextX = factory.getPointX(last) + xIncrease;
      int nextY = factory.getPointY(last) + yIncrease;
      Point next = factory.newPoint(nextX, nextY);

      linePoints.add(next);
    }

    linePoints.add(end);

    return linePoints;
  }

  public float getScale() {
    return scale;
  }

  /**
   * Leaves out alpha and scale, which equals also checks, so objects that are equal still share a
   * hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(visible, active, computePoints());
  }

  public boolean isActive() {
    return active;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Keeps the last entry whose class exactly matches the current tool. Does nothing while no
   * tool is set.
   */
  public void updateTool(final List<DrawToolBase> tools) {

    for (DrawToolBase value : tools) {
      if (tool != null) {
        if (value.getClass() == tool.getClass()) {
          this.tool = value;
        }
      }
    }
  }

  /**
   * Wraps Android constructors and field reads in instance methods so each can be replaced by
   * overriding.
   */
  public static class GraphicsFactory {

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {

      return Bitmap.createBitmap(width, height, config);
    }

    public TextPaint newTextPaint() {

      return new TextPaint();
    }

    public Paint newPaint() {

      return new Paint();
    }

    public RectF newRectF(float left, float top, float right, float bottom) {

      return new RectF(left, top, right, bottom);
    }

    public Point newPoint(int x, int y) {

      return new Point(x, y);
    }

    public int getPointX(final Point p) {
      return p.x;
    }

    public int getPointY(final Point p) {
      return p.y;
    }

    /**
     * Returns FontMetrics.top, the highest glyph extent, rather than the ascent field.
     */
    public float getAscent(Paint.FontMetrics metrics) {
      return metrics.top;
    }

    /**
     * Returns FontMetrics.bottom, the lowest glyph extent, rather than the descent field.
     */
    public float getDescent(Paint.FontMetrics metrics) {
      return metrics.bottom;
    }

    public Typeface getDefaultTypeface() {
      return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    /**
     * Only CENTER counts; LEFT and RIGHT both take the padded branch in getTextBounds.
     */
    public Boolean isCentered(Paint paint) {
      return paint.getTextAlign() == Paint.Align.CENTER;
    }
  }
}
