// Stand-in for the host's dataset record (atak.core.awb): named string values.
package atak.core;

import java.util.HashMap;
import java.util.Map;

public class awb {
    private final Map<String, String> values = new HashMap<>();

    public awb(Map<String, String> values) {
        this.values.putAll(values);
    }

    public String b(String key, String defaultValue) {
        String v = values.get(key);
        return v != null ? v : defaultValue;
    }
}
