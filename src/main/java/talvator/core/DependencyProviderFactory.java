/*
 * Supplies a MessageSink by passing the plugin context, the host context and a Handler to the
 * AppComponent's messageDisplay method. create() only stores the module and the three providers.
 * Each get() resolves all three providers again and builds the sink through provide(), with no
 * caching of its own.
 */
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

  private final Provider<PluginContext> pluginContextProvider;

  private final Provider<HostContext> hostContextProvider;

  private final Provider<Handler> handlerProvider;

  public DependencyProviderFactory(AppComponent module,
      Provider<PluginContext> pluginContextProvider, Provider<HostContext> hostContextProvider,
      Provider<Handler> handlerProvider) {
    this.module = module;
    this.pluginContextProvider = pluginContextProvider;
    this.hostContextProvider = hostContextProvider;
    this.handlerProvider = handlerProvider;
  }

  public static DependencyProviderFactory create(AppComponent module,
      Provider<PluginContext> pluginContextProvider, Provider<HostContext> hostContextProvider,
      Provider<Handler> handlerProvider) {
    return new DependencyProviderFactory(module, pluginContextProvider, hostContextProvider, handlerProvider);
  }

  public static MessageSink provide(AppComponent module, PluginContext pluginContext,
      HostContext hostContext, Handler handler) {
    // Throws NullPointerException if messageDisplay returns null, so no caller ever receives a
    // null sink.
    return Preconditions.checkNotNullFromProvides(module.messageDisplay(pluginContext, hostContext, handler));
  }

  @Override
  public MessageSink get() {
    return provide(module, pluginContextProvider.get(), hostContextProvider.get(),
        handlerProvider.get());
  }
}
