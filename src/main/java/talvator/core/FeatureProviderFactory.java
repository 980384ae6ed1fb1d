package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Dagger factory that builds a new GarsConverter on every get() call, using a logger taken from
 * its provider.
 */
@ScopeMetadata("com.galdetix.android.bng.di.PluginScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureProviderFactory implements Factory<GarsConverter> {
  private final Provider<Logger2> dependencyProvider;

  public FeatureProviderFactory(Provider<Logger2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public GarsConverter get() {
    return newFeature(dependencyProvider.get());
  }

  public static FeatureProviderFactory create(Provider<Logger2> dependencyProvider) {
    return new FeatureProviderFactory(dependencyProvider);
  }

  public static GarsConverter newFeature(Logger2 logger) {
    return new GarsConverter(logger);
  }
}
