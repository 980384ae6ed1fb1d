package talvator.core;

import java.util.List;

/**
 * Plain mutable holder; items stays null until setItems is called.
 */
public class ItemHolder {
   private List<Labels> items;

   public List<Labels> getItems() {
      return this.items;
   }

   public void setItems(final List<Labels> items) {
      this.items = items;
   }
}
