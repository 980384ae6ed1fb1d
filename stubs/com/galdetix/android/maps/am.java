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
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
