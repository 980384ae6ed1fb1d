// Stand-in for the host's map item under its plain name (com.galdetix.android.maps.MapItem): an item whose number meta values tell the metadata-changed listeners of their key.
package com.galdetix.android.maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapItem extends am {
    public interface OnMetadataChangedListener {
        void onMetadataChanged(MapItem item, String field);
    }

    private final Map<String, List<OnMetadataChangedListener>> metadataListeners = new HashMap<>();

    public MapItem(String uid) {
        super(uid);
    }

    /** Sets the value; the listeners of its key hear of it. */
    public void setMetaDouble(String key, double value) {
        super.setMetaDouble(key, value);
        for (OnMetadataChangedListener listener : metadataListeners.getOrDefault(key, List.of())) listener.onMetadataChanged(this, key);
    }

    public void addOnMetadataChangedListener(String key, OnMetadataChangedListener listener) {
        metadataListeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeOnMetadataChangedListener(String key, OnMetadataChangedListener listener) {
        metadataListeners.getOrDefault(key, new CopyOnWriteArrayList<>()).remove(listener);
    }
}
