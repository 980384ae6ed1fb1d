/*
 * Moshi-mapped holder of a Labels list, read and written under the JSON name in its Json
 * annotation, not the field name.
 */
package talvator.core;

import com.squareup.moshi.Json;

import java.util.List;

public class ItemHolder {
   @Json(name = "takServerContacts")
   private List<Labels> items;

   public List<Labels> getItems() {
      return this.items;
   }

   public void setItems(final List<Labels> items) {
      this.items = items;
   }
}
