// Stand-in for the host's map group (com.galdetix.android.maps.bb): the items of the map by uid and its named groups.
package com.galdetix.android.maps;

import java.util.LinkedHashMap;
import java.util.Map;

public class bb extends ak {
    private final Map<String, am> items = new LinkedHashMap<>();

    /** Adds an item. */
    public void a(am item) {
        items.put(item.getUID(), item);
    }

    public am b(String uid) {
        return items.get(uid);
    }

    /** Removes the item with the uid. */
    public void d(String uid) {
        items.remove(uid);
    }

    public java.util.Collection<am> getItems() {
        return items.values();
    }

    // Named child groups.
    private final Map<String, ak> groups = new LinkedHashMap<>();

    /** Adds a group of that name. */
    public ak a(String name) {
        ak group = new ak(name);
        group.parent = this;
        groups.put(name, group);
        return group;
    }

    /** The group of that name. */
    public ak c(String name) {
        return groups.get(name);
    }

    /** Removes a group. */
    public void b(ak group) {
        groups.values().remove(group);
        group.parent = null;
    }

    // As a group: the root's items and named groups.
    @Override
    public void d(am item) {
        a(item);
    }

    @Override
    public void g(am item) {
        items.remove(item.getUID());
    }

    @Override
    public java.util.Collection<am> j() {
        return items.values();
    }

    @Override
    public java.util.Collection<ak> h() {
        return groups.values();
    }

    @Override
    public ak addGroup(String name) {
        return a(name);
    }
}
