/*
 * Typed layer over GeometryCollection whose item methods forward one-to-one to the geometry
 * methods, plus a check that every item is a closed ring.
 */
package talvator.core;

import java.util.List;

public abstract class TypedCollection<T extends CurveShapeBase> extends GeometryCollection<T> {
  private static final long serialVersionUID = 1L;

  protected TypedCollection(GeometryType2 type, boolean hasZ, boolean hasM) {
    super(type, hasZ, hasM);
  }

  public void addItem(T item) {
    addGeometry(item);
  }

  public void addItems(List<T> items) {
    addGeometries(items);
  }

  public T getItem(int index) {
    return getGeometry(index);
  }

  public List<T> getItems() {
    return getGeometries();
  }

  /**
   * Stops at the first item that is not a closed ring; an empty collection returns true.
   */
  public boolean allItemsValid() {
    for (T item : getGeometries()) {
      if (!item.isClosedRing()) {
        return false;
      }
    }
    return true;
  }

  public int getItemCount() {
    return numGeometries();
  }

  public void setItems(List<T> items) {
    setGeometries(items);
  }
}
