package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class ConfigProvider implements ObjectFactory2<AdminCodeMap> {
  private final GeocoderModule source;

  private final Provider<PluginContext> sourceProvider;

  public ConfigProvider(GeocoderModule source, Provider<PluginContext> sourceProvider) {
    this.source = source;
    this.sourceProvider = sourceProvider;
  }

  public static ConfigProvider create(GeocoderModule geocoderModule,
                                      Provider<PluginContext> sourceProvider) {
    return new ConfigProvider(geocoderModule, sourceProvider);
  }

  /**
   * Delegates to the module and, through Dagger's Preconditions, throws if the module returns
   * null, so callers never receive a null map.
   */
  public static AdminCodeMap resolve(GeocoderModule geocoderModule, PluginContext source) {
    return Preconditions.checkNotNullFromProvides(geocoderModule.provideAdmin1CodesReader(source));
  }

  @Override
  public AdminCodeMap get() {
    // A context is fetched from the provider on every call.
    return resolve(source, sourceProvider.get());
  }
}
