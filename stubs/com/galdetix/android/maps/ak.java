// Stand-in for the host's map group (com.galdetix.android.maps.ak): a group with meta values, its items and child groups.
package com.galdetix.android.maps;

import java.util.HashMap;
import java.util.Map;

public class ak {
    private final Map<String, String> meta = new HashMap<>();

    public void setMetaString(String key, String value) {
        meta.put(key, value);
    }

    public String getMetaString(String key, String fallback) {
        return meta.getOrDefault(key, fallback);
    }

    final Map<String, am> items = new java.util.LinkedHashMap<>();
    private final Map<String, ak> groups = new java.util.LinkedHashMap<>();
    private String friendlyName;

    public String getFriendlyName() {
        return friendlyName;
    }

    public ak findMapGroup(String name) {
        return groups.get(name);
    }

    public ak addGroup(String name) {
        ak group = new ak();
        group.friendlyName = name;
        groups.put(name, group);
        return group;
    }

    /** The child group of that name, made when absent. */
    public ak a(String name) {
        ak group = findMapGroup(name);
        return group != null ? group : addGroup(name);
    }

    public void addItem(am item) {
        items.put(item.getUID(), item);
        item.onGroupChanged(true, this);
    }

    public boolean removeItem(am item) {
        if (items.remove(item.getUID()) == null) return false;
        item.onGroupChanged(false, this);
        MapView mapView = MapView.getMapView();
        if (mapView != null) mapView.getMapEventDispatcher().a(new ai.a("item_removed").a(item).a());
        return true;
    }

    public void d(am item) {
        addItem(item);
    }

    public boolean g(am item) {
        return removeItem(item);
    }

    public java.util.Collection<am> getItems() {
        return items.values();
    }

    /** The item of this group whose meta value (or uid, for "uid") matches. */
    public am a(String key, String value) {
        for (am item : items.values()) {
            if ("uid".equals(key) ? item.getUID().equals(value) : value.equals(item.getMetaString(key, null))) return item;
        }
        return null;
    }

    /** As a(key, value), searching the child groups too. */
    public am deepFindItem(String key, String value) {
        am item = a(key, value);
        for (java.util.Iterator<ak> it = groups.values().iterator(); item == null && it.hasNext(); ) {
            item = it.next().deepFindItem(key, value);
        }
        return item;
    }
}
