package talvator.core;

public interface PluginRegistry {

    boolean isRegistered(String name);
    void unregister(String name);
    /**
     * Registers a converter under a name. May throw PluginException2.
     */
    void register(String name, Converter converter) throws PluginException2;
}
