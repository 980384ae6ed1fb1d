/*
 * Dagger factory that builds a GarsConverter from a Logger2. get asks the provider for a logger on
 * each call and hands it to newInstance, which calls the GarsConverter constructor, so each get
 * returns a new converter, while create only wraps the provider.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;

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
  private final Provider<Logger2> loggerProvider;

  public FeatureProviderFactory(Provider<Logger2> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GarsConverter get() {
    return newInstance(loggerProvider.get());
  }

  public static FeatureProviderFactory create(Provider<Logger2> loggerProvider) {
    return new FeatureProviderFactory(loggerProvider);
  }

  public static GarsConverter newInstance(Logger2 logger) {
    return new GarsConverter(logger);
  }
}
