/*
 * Exposes the IDs of plugins loaded in a TalvaTorRegistry as a PluginRegistryFacade, asking the
 * registry on each call.
 */
package talvator.core;

import com.atak.plugins.impl.TalvaTorRegistry;

import java.util.Set;

public class PluginListProvider implements PluginRegistryFacade {

  private final TalvaTorRegistry registry;

  PluginListProvider(final TalvaTorRegistry registry) {
    this.registry = registry;
  }

  @Override
  public Set<String> getPluginIds() {
    return registry.getPluginsLoaded();
  }
}
