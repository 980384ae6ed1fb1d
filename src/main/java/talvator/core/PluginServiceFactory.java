/*
 * Dagger factory for FileObserverFactory that hands construction to FileObserverModule.provide.
 * get fetches a FileUtil and a DestroyableRegister from their providers and passes both to
 * provide.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<DestroyableRegister> destroyableRegisterProvider;

  public PluginServiceFactory(Provider<FileUtil> fileUtilProvider,
      Provider<DestroyableRegister> destroyableRegisterProvider) {
    this.fileUtilProvider = fileUtilProvider;
    this.destroyableRegisterProvider = destroyableRegisterProvider;
  }

  @Override
  public FileObserverFactory get() {
    // Both providers are queried anew on every get, and this factory caches nothing itself.
    return provide(fileUtilProvider.get(), destroyableRegisterProvider.get());
  }

  public static PluginServiceFactory create(Provider<FileUtil> fileUtilProvider,
      Provider<DestroyableRegister> destroyableRegisterProvider) {
    return new PluginServiceFactory(fileUtilProvider, destroyableRegisterProvider);
  }

  public static FileObserverFactory provide(FileUtil fileUtil, DestroyableRegister destroyableRegister) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(FileObserverModule.provide(fileUtil, destroyableRegister));
  }
}
