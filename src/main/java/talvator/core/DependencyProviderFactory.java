package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.os.Handler;

@Scoped
@Qualified
@Metadata2
public final class DependencyProviderFactory implements Factory<MessageSink> {
  private final AppComponent module;

  private final Provider<PluginContext> configProvider;

  private final Provider<HostContext> settingsProvider;

  private final Provider<Handler> handlerProvider;

  public DependencyProviderFactory(AppComponent module,
      Provider<PluginContext> configProvider, Provider<HostContext> settingsProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.handlerProvider = handlerProvider;
  }

  public static DependencyProviderFactory create(AppComponent module,
      Provider<PluginContext> configProvider, Provider<HostContext> settingsProvider,
      Provider<Handler> handlerProvider) {
    return new DependencyProviderFactory(module, configProvider, settingsProvider, handlerProvider);
  }

  public static MessageSink provide(AppComponent module, PluginContext config,
      HostContext settings, Handler handler) {
    // A null result from messageDisplay is rejected here rather than handed to callers.
    return Preconditions.checkNotNullFromProvides(module.messageDisplay(config, settings, handler));
  }

  @Override
  public MessageSink get() {
    return provide(module, configProvider.get(), settingsProvider.get(),
        handlerProvider.get());
  }
}
