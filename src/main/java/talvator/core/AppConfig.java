package talvator.core;

/**
 * The grid settings of the library (grids.properties), loaded once.
 */
public final class AppConfig extends Settings {

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
        super("/grids.properties");
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** A required number; throws when it is absent. */
    public double getDouble(String... keys) {
        return getDouble(true, keys);
    }
}
