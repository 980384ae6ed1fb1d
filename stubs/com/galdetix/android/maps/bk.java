// Stand-in for the host's map data (com.galdetix.android.maps.bk): a map of meta values.
package com.galdetix.android.maps;

import java.util.HashMap;
import java.util.Map;

public class bk {
    private final Map<String, Object> meta = new HashMap<>();

    public void setMetaDouble(String key, double value) { meta.put(key, value); }
    public void setMetaInteger(String key, int value) { meta.put(key, value); }
    public void setMetaLong(String key, long value) { meta.put(key, value); }
    public void setMetaString(String key, String value) { meta.put(key, value); }
    public void setMetaBoolean(String key, boolean value) { meta.put(key, value); }
    public void setMetaParcelable(String key, Object value) { meta.put(key, value); }
    public void removeMetaData(String key) { meta.remove(key); }

    public Object get(String key) { return meta.get(key); }
}
