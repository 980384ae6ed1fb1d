/*
 * Fluent builder with one setting, enabled, which defaults to false and is passed to a new Config
 * on each build.
 */
package talvator.core;

public class ConfigBuilder<T> {
    private boolean enabled = false;
    
    public Config<T> build() {
        return new Config<>(enabled);
    }

    public ConfigBuilder<T> setEnabled(boolean isEnabled) {
       enabled = isEnabled;
       return this;
    }
}
