/*
 * Dagger-style factory that supplies the TalvaTorRegistry held by PluginProviders. get delegates
 * to the static provideRegistry, which asks the providers on each call and throws if they return
 * null.
 */
package talvator.core;

import dagger.internal.Preconditions;
import com.atak.plugins.impl.TalvaTorRegistry;

@ClassList
@TypeMarker3
@PluginScope
public final class TalvaTorRegistryFactory implements ObjectFactory2<TalvaTorRegistry> {
  private final PluginProviders providers;

  public TalvaTorRegistryFactory(PluginProviders providers) {
    this.providers = providers;
  }

  @Override public TalvaTorRegistry get() {
    return provideRegistry(providers);
  }

  public static TalvaTorRegistryFactory create(PluginProviders providers) {
    return new TalvaTorRegistryFactory(providers);
  }

  public static TalvaTorRegistry provideRegistry(PluginProviders providers) {
    return Preconditions.checkNotNullFromProvides(providers.getPluginRegistry());
  }
}
