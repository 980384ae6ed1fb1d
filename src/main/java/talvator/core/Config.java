package talvator.core;

/**
 * A setting of type T that is switched on or off; ConfigBuilder makes it.
 */
public class Config<T> {
    private final boolean enabled;

    public Config(boolean enabled) {
        this.enabled = enabled;
    }
}
