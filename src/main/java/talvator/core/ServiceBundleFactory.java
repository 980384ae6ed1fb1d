/*
 * Dependency-injection factory that builds a new GeocoderPreferences from a HostContext and a
 * DestroyableRegister. It stores Providers rather than the values, so each get call pulls current
 * dependencies from them and constructs a fresh instance. The static create and newInstance
 * methods expose the same two steps without an existing factory.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@MemberMarker3
@PluginScope(value = "com.galdetix.android.bng.di.PluginScope")
public final class ServiceBundleFactory implements ObjectFactory2<GeocoderPreferences> {

  private final Provider<HostContext> hostContextProvider;

  private final Provider<DestroyableRegister> destroyableRegisterProvider;

  public ServiceBundleFactory(final Provider<HostContext> hostContextProvider,
      final Provider<DestroyableRegister> destroyableRegisterProvider) {
    this.hostContextProvider = hostContextProvider;
    this.destroyableRegisterProvider = destroyableRegisterProvider;
  }

  @Override
  public GeocoderPreferences get() {
    // Both providers are resolved at call time, not at construction, so their targets need only be
    // available when get runs.
    return newInstance(hostContextProvider.get(), destroyableRegisterProvider.get());
  }

  public static ServiceBundleFactory create(final Provider<HostContext> hostContextProvider,
      final Provider<DestroyableRegister> destroyableRegisterProvider) {
    return new ServiceBundleFactory(hostContextProvider, destroyableRegisterProvider);
  }

  public static GeocoderPreferences newInstance(final HostContext hostContext,
      final DestroyableRegister destroyableRegister) {
    return new GeocoderPreferences(hostContext, destroyableRegister);
  }
}
