// Stand-in for the host's map group (com.galdetix.android.maps.bb): the items of the map by uid.
package com.galdetix.android.maps;

import java.util.LinkedHashMap;
import java.util.Map;

public class bb {
    private final Map<String, am> items = new LinkedHashMap<>();

    /** Adds an item. */
    public void a(am item) {
        items.put(item.getUID(), item);
    }

    public am b(String uid) {
        return items.get(uid);
    }

    /** Removes the item with the uid. */
    public void c(String uid) {
        items.remove(uid);
    }

    public java.util.Collection<am> getItems() {
        return items.values();
    }
}
