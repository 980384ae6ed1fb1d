/*
 * Rectangle held as two mutable points: left and top are read from the start point, and right and
 * bottom from the end point.
 */
package talvator.core;

/**
 * Bounding box as described by rectangular {@link #start} and {@link #end} coordinates.
 */
public class Bounds {
  private Point2 start;
  private Point2 end;

  public Bounds(Point2 start, Point2 end) {
    this.start = start;
    this.end = end;
  }

  public float getBottom() {
    return getEndY();
  }

  public Point2 getEnd() {
    return end;
  }

  /**
   * End minus start, with no ordering check: start y 10 and end y 4 give a height of -6, and width
   * works the same way.
   */
  public float getHeight() {
    return getEndY() - getStartY();
  }

  public float getLeft() {
    return getStartX();
  }

  public float getEndX() {
    return end.getX();
  }

  public float getEndY() {
    return end.getY();
  }

  public float getStartX() {
    return start.getX();
  }

  public float getStartY() {
    return start.getY();
  }

  public float getRight() {
    return getEndX();
  }

  public float getTop() {
    return getStartY();
  }

  public Point2 getStart() {
    return start;
  }

  public float getWidth() {
    return getEndX() - getStartX();
  }

  public void setEnd(Point2 end) {
    this.end = end;
  }

  public void setStart(Point2 start) {
    this.start = start;
  }
}
