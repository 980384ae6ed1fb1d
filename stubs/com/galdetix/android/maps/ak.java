// Stand-in for the host's map group (com.galdetix.android.maps.ak): a group with meta values.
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
}
