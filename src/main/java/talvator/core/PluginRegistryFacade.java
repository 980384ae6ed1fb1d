/*
 * Exposes plugin ids as a set; create wraps a TalvaTorRegistry in a PluginListProvider.
 */
package talvator.core;

import com.atak.plugins.impl.TalvaTorRegistry;

import java.util.Set;

public interface PluginRegistryFacade {

    static PluginListProvider create(TalvaTorRegistry registry) {
        return new PluginListProvider(registry);
    }

    Set<String> getPluginIds();
}
