/*
 * Supplies a ReverseGeocoder to Dagger from the app component module. Each get call draws a map
 * view facade and an executor factory from their providers and passes both to
 * module.provideReverseGeocoder. Nothing is cached here, so any reuse depends on the providers and
 * the module.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Scoped
@Qualified
@Metadata("com.galdetix.android.bng.di.PluginScope")
public final class ReverseGeocoderFactory implements Factory<ReverseGeocoder> {
  private final AppComponent module;

  private final Provider<MapViewFacade> mapViewFacadeProvider;

  private final Provider<ExecutorFactory2> executorFactoryProvider;

  public ReverseGeocoderFactory(AppComponent module, Provider<MapViewFacade> mapViewFacadeProvider,
      Provider<ExecutorFactory2> executorFactoryProvider) {
    this.module = module;
    this.mapViewFacadeProvider = mapViewFacadeProvider;
    this.executorFactoryProvider = executorFactoryProvider;
  }

  public static ReverseGeocoderFactory create(AppComponent module, Provider<MapViewFacade> mapViewFacadeProvider,
      Provider<ExecutorFactory2> executorFactoryProvider) {
    return new ReverseGeocoderFactory(module, mapViewFacadeProvider, executorFactoryProvider);
  }

  /**
   * Static form, usable without a factory instance.
   */
  public static ReverseGeocoder provideReverseGeocoder(AppComponent module, MapViewFacade mapView,
      ExecutorFactory2 executorFactory) {
    // A null result from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideReverseGeocoder(mapView, executorFactory));
  }

  @Override
  public ReverseGeocoder get() {
    return provideReverseGeocoder(module, mapViewFacadeProvider.get(), executorFactoryProvider.get());
  }
}
