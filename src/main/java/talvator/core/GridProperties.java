package talvator.core;

/**
 * Reads one grid property from the default settings.
 */
public final class GridProperties {

    private GridProperties() {}

    public static Boolean getBoolean(boolean required, String... keys) {
        return GridSettings.getDefaults().getBoolean(required, keys);
    }
}
