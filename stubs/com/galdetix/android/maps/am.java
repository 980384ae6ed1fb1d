// Stand-in for the host's map item (com.galdetix.android.maps.am): uid, meta values, click point.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.HashMap;
import java.util.Map;

public class am {
    private final String uid;
    private final Map<String, Object> meta = new HashMap<>();
    private GeoPoint clickPoint;

    public am(String uid) {
        this.uid = uid;
    }

    public String getUID() {
        return uid;
    }

    public void setMetaBoolean(String key, boolean value) {
        meta.put(key, value);
    }

    public boolean getMetaBoolean(String key, boolean fallback) {
        Object v = meta.get(key);
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    public GeoPoint getClickPoint() {
        return clickPoint;
    }

    public void setClickPoint(GeoPoint point) {
        this.clickPoint = point;
    }
    public String getTitle() {
        Object v = meta.get("title");
        return v instanceof String ? (String) v : null;
    }

    public void setTitle(String title) {
        meta.put("title", title);
    }

    public boolean hasMetaValue(String key) {
        return meta.containsKey(key);
    }

    public void removeMetaData(String key) {
        meta.remove(key);
    }

    public atak.core.ajz getMetaAttributeSet(String key) {
        Object v = meta.get(key);
        return v instanceof atak.core.ajz ? (atak.core.ajz) v : null;
    }

    public void setMetaAttributeSet(String key, atak.core.ajz value) {
        meta.put(key, value);
    }

    public String getType() {
        Object v = meta.get("type");
        return v instanceof String ? (String) v : null;
    }

    public void setType(String type) {
        meta.put("type", type);
    }

    public String getMetaString(String key, String fallback) {
        Object v = meta.get(key);
        return v instanceof String ? (String) v : fallback;
    }

    public void setMetaString(String key, String value) {
        meta.put(key, value);
    }

    private boolean visible = true;

    public void setVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        for (g l : visibleListeners) l.onVisibleChanged(this);
    }

    public boolean getVisible() {
        return visible;
    }

    // Visibility, group membership and their listeners.
    public interface g {
        void onVisibleChanged(am item);
    }

    public interface c {
        void onItemAdded(am item, ak group);

        void onItemRemoved(am item, ak group);
    }

    private ak group;
    private final java.util.List<g> visibleListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<c> groupListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addOnVisibleChangedListener(g l) {
        if (!visibleListeners.contains(l)) visibleListeners.add(l);
    }

    public void removeOnVisibleChangedListener(g l) {
        visibleListeners.remove(l);
    }

    public void addOnGroupChangedListener(c l) {
        if (!groupListeners.contains(l)) groupListeners.add(l);
    }

    public void removeOnGroupChangedListener(c l) {
        groupListeners.remove(l);
    }

    public ak getGroup() {
        return group;
    }

    /** Called by the group the item joins or leaves. */
    protected void onGroupChanged(boolean added, ak group) {
        this.group = added ? group : null;
        for (c l : groupListeners) {
            if (added) l.onItemAdded(this, group);
            else l.onItemRemoved(this, group);
        }
    }

    public boolean removeFromGroup() {
        return group != null && group.removeItem(this);
    }

    public void setMetaInteger(String key, int value) {
        meta.put(key, value);
    }

    public void setMetaDouble(String key, double value) {
        meta.put(key, value);
    }

    public double getMetaDouble(String key, double fallback) {
        Object v = meta.get(key);
        return v instanceof Double ? (Double) v : fallback;
    }

    public void setMetaLong(String key, long value) {
        meta.put(key, value);
    }
}
