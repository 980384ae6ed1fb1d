// Stand-in for the host's map group (com.galdetix.android.maps.bb): the root group, the items of the map by uid.
package com.galdetix.android.maps;

public class bb extends ak {
    /** Adds an item. */
    public void a(am item) {
        addItem(item);
    }

    public am b(String uid) {
        return items.get(uid);
    }
}
