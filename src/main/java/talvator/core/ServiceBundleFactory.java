package talvator.core;

import javax.inject.Provider;

@ClassList
@MemberMarker3
@PluginScope(value = "com.galdetix.android.bng.di.PluginScope")
public final class ServiceBundleFactory implements ObjectFactory2<GeocoderPreferences> {

  private final Provider<HostContext> firstProvider;

  private final Provider<DestroyableRegister> secondProvider;

  public ServiceBundleFactory(final Provider<HostContext> firstProvider,
      final Provider<DestroyableRegister> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GeocoderPreferences get() {
    // Both providers are queried on every call, so each result is a new GeocoderPreferences built
    // from freshly fetched dependencies.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ServiceBundleFactory create(final Provider<HostContext> firstProvider,
      final Provider<DestroyableRegister> secondProvider) {
    return new ServiceBundleFactory(firstProvider, secondProvider);
  }

  /**
   * Builds directly from supplied dependencies, bypassing the providers.
   */
  public static GeocoderPreferences newInstance(final HostContext hostContext,
      final DestroyableRegister destroyableRegister) {
    return new GeocoderPreferences(hostContext, destroyableRegister);
  }
}
