/*
 * Creates InputLanguageProvider instances from an injected PluginContext provider. get() asks the
 * provider for a context on every call and hands it to newInstance, which calls the constructor;
 * create only builds the factory.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@ScopeName
public final class InputLanguageProviderFactory implements ObjectFactory2<InputLanguageProvider> {
  private final Provider<PluginContext> pluginContextProvider;

  public InputLanguageProviderFactory(Provider<PluginContext> pluginContextProvider) {
    this.pluginContextProvider = pluginContextProvider;
  }

  @Override
  public InputLanguageProvider get() {
    return newInstance(pluginContextProvider.get());
  }

  public static InputLanguageProviderFactory create(Provider<PluginContext> pluginContextProvider) {
    return new InputLanguageProviderFactory(pluginContextProvider);
  }

  public static InputLanguageProvider newInstance(PluginContext pluginContext) {
    return new InputLanguageProvider(pluginContext);
  }
}
