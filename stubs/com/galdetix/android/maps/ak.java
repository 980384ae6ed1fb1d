// Stand-in for the host's map group (com.galdetix.android.maps.ak): a group with meta values, its items, child groups and flags.
package com.galdetix.android.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ak {
    private final Map<String, String> meta = new HashMap<>();

    public void setMetaString(String key, String value) {
        meta.put(key, value);
    }

    public String getMetaString(String key, String fallback) {
        return meta.getOrDefault(key, fallback);
    }

    // A named group: its items by uid, child groups, the root group holding it and two flags.
    private String name;
    bb parent;
    private final Map<String, am> items = new LinkedHashMap<>();
    private final List<ak> groups = new ArrayList<>();
    private boolean visible = true;
    private boolean visibleToggle = true;

    public ak() {
    }

    public ak(String name) {
        this.name = name;
    }

    public String getFriendlyName() {
        return name;
    }

    /** The root group holding this group; null once removed. */
    public bb m() {
        return parent;
    }

    /** The item with the uid. */
    public am b(String uid) {
        return items.get(uid);
    }

    /** Adds an item. */
    public void d(am item) {
        items.put(item.getUID(), item);
    }

    /** Removes an item. */
    public void g(am item) {
        items.remove(item.getUID());
    }

    /** Removes every item. */
    public void a() {
        items.clear();
    }

    /** The items. */
    public Collection<am> j() {
        return items.values();
    }

    /** The child groups. */
    public Collection<ak> h() {
        return groups;
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public void a(boolean visibleToggle) {
        this.visibleToggle = visibleToggle;
    }
}
