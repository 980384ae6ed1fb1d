/*
 * Dagger-style factory for AppVersionChecker that holds providers for a HostContext and a Logger2.
 * On every call, get() pulls a value from each provider and passes them to newInstance, so each
 * get() builds a new checker. The static create and newInstance let generated code build either
 * the factory or a checker directly.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

@Scoped
@Qualified
@ScopeMarker("com.galdetix.android.bng.di.PluginScope")
public final class AppVersionCheckerFactory implements Factory<AppVersionChecker> {
  private final Provider<HostContext> hostContextProvider;

  private final Provider<Logger2> loggerProvider;

  public AppVersionCheckerFactory(Provider<HostContext> hostContextProvider, Provider<Logger2> loggerProvider) {
    this.hostContextProvider = hostContextProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AppVersionCheckerFactory create(Provider<HostContext> hostContextProvider,
      Provider<Logger2> loggerProvider) {
    return new AppVersionCheckerFactory(hostContextProvider, loggerProvider);
  }

  public static AppVersionChecker newInstance(HostContext hostContext, Logger2 logger) {
    return new AppVersionChecker(hostContext, logger);
  }

  @Override
  public AppVersionChecker get() {
    return newInstance(hostContextProvider.get(), loggerProvider.get());
  }
}
