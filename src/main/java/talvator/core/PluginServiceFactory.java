package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a FileObserverFactory from a FileUtil and a DestroyableRegister.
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
public final class PluginServiceFactory implements Factory<FileObserverFactory> {
  private final Provider<FileUtil> primaryProvider;

  private final Provider<DestroyableRegister> secondaryProvider;

  public PluginServiceFactory(Provider<FileUtil> primaryProvider,
      Provider<DestroyableRegister> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public FileObserverFactory get() {
    // Both providers are queried on every call, so any reuse of instances depends on how the
    // providers are scoped.
    return provideService(primaryProvider.get(), secondaryProvider.get());
  }

  public static PluginServiceFactory create(Provider<FileUtil> primaryProvider,
      Provider<DestroyableRegister> secondaryProvider) {
    return new PluginServiceFactory(primaryProvider, secondaryProvider);
  }

  public static FileObserverFactory provideService(FileUtil fileUtil, DestroyableRegister destroyableRegister) {
    return Preconditions.checkNotNullFromProvides(FileObserverModule.provide(fileUtil, destroyableRegister));
  }
}
