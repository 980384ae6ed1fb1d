package talvator.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from a properties resource; a key is its parts joined with dots, e.g.
 * grids.thirty_minute.labeler.color.
 */
public class Settings {

    private final Properties properties = new Properties();

    public Settings(String resource) {
        try (InputStream in = Settings.class.getResourceAsStream(resource)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read settings " + resource, e);
        }
    }

    /** The value, or null when it is absent and not required; an absent required value throws. */
    public String getString(boolean required, String... keys) {
        String key = String.join(ConfigKeys.DOT, keys);
        String value = properties.getProperty(key);
        if (value == null && required) {
            throw new IllegalStateException("Missing setting: " + key);
        }
        return value;
    }

    public Boolean getBoolean(boolean required, String... keys) {
        String value = getString(required, keys);
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    public Integer getInteger(boolean required, String... keys) {
        String value = getString(required, keys);
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public Double getDouble(boolean required, String... keys) {
        String value = getString(required, keys);
        return value == null ? null : Double.valueOf(value.trim());
    }
}
