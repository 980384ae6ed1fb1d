/*
 * Dagger-style factory that builds an AdminCodeMap by taking a PluginContext from the injected
 * Provider and passing it to GeocoderModule.provideAdmin1CodesReader. The static resolve method
 * does the same call without an instance and rejects a null module result through
 * checkNotNullFromProvides.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class ConfigProvider implements ObjectFactory2<AdminCodeMap> {
  private final GeocoderModule geocoderModule;

  private final Provider<PluginContext> pluginContextProvider;

  public ConfigProvider(GeocoderModule geocoderModule, Provider<PluginContext> pluginContextProvider) {
    this.geocoderModule = geocoderModule;
    this.pluginContextProvider = pluginContextProvider;
  }

  public static ConfigProvider create(GeocoderModule geocoderModule,
                                      Provider<PluginContext> pluginContextProvider) {
    return new ConfigProvider(geocoderModule, pluginContextProvider);
  }

  public static AdminCodeMap resolve(GeocoderModule geocoderModule, PluginContext pluginContext) {
    return Preconditions.checkNotNullFromProvides(geocoderModule.provideAdmin1CodesReader(pluginContext));
  }

  @Override
  public AdminCodeMap get() {
    // The provider is queried on every call and nothing is cached here, so each get() produces a
    // fresh module result.
    return resolve(geocoderModule, pluginContextProvider.get());
  }
}
