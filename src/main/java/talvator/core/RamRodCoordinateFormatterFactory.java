/*
 * Dagger-style factory holding providers for PreferencesRepository and NativeCoordinateDisplay. On
 * every call, get() takes one value from each provider and passes them to newInstance, giving a
 * new RamRodCoordinateFormatter each time. The static create and newInstance let generated code
 * build either the factory or a formatter directly.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

@Scoped
@Qualified
@ScopeMarker("com.galdetix.android.bng.di.PluginScope")
public final class RamRodCoordinateFormatterFactory implements Factory<RamRodCoordinateFormatter> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<NativeCoordinateDisplay> nativeCoordinateDisplayProvider;

  public RamRodCoordinateFormatterFactory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NativeCoordinateDisplay> nativeCoordinateDisplayProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.nativeCoordinateDisplayProvider = nativeCoordinateDisplayProvider;
  }

  public static RamRodCoordinateFormatterFactory create(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NativeCoordinateDisplay> nativeCoordinateDisplayProvider) {
    return new RamRodCoordinateFormatterFactory(preferencesRepositoryProvider, nativeCoordinateDisplayProvider);
  }

  public static RamRodCoordinateFormatter newInstance(PreferencesRepository preferencesRepository,
      NativeCoordinateDisplay nativeCoordinateDisplay) {
    return new RamRodCoordinateFormatter(preferencesRepository, nativeCoordinateDisplay);
  }

  @Override
  public RamRodCoordinateFormatter get() {
    // Providers are queried in constructor-argument order, preferences first, each time get()
    // runs.
    return newInstance(preferencesRepositoryProvider.get(), nativeCoordinateDisplayProvider.get());
  }
}
