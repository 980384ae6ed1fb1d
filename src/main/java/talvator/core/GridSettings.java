package talvator.core;

/**
 * The default grid settings.
 */
public final class GridSettings {

    private GridSettings() {}

    public static Settings getDefaults() {
        return AppConfig.getInstance();
    }
}
