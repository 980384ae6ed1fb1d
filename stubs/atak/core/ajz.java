// Stand-in for the host's attribute set (atak.core.ajz): typed values by key, as stored in an item's metadata.
package atak.core;

import java.util.HashMap;
import java.util.Map;

public class ajz {
    private final Map<String, Object> values = new HashMap<>();

    public void a(String key, long value) {
        values.put(key, value);
    }

    public void a(String key, int value) {
        values.put(key, value);
    }

    public void a(String key, int[] value) {
        values.put(key, value.clone());
    }

    public long n(String key) {
        return (Long) values.get(key);
    }

    public int o(String key) {
        return (Integer) values.get(key);
    }

    public int[] j(String key) {
        return (int[]) values.get(key);
    }
}
