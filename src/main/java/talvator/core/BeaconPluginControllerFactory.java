/*
 * Builds BeaconPluginController instances for dependency injection. The factory holds one Provider
 * per constructor argument, and get pulls a value from each, in constructor order, before handing
 * them to newInstance. create is a static equivalent of the constructor, and newInstance lets a
 * caller build the controller directly from ready values. The Scoped annotation names a plugin
 * scope by string; the factory itself keeps no instance between calls.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

@GeneratedFactory
@Qualified
@Scoped("com.galdetix.android.bng.di.PluginScope")
public final class BeaconPluginControllerFactory implements Factory<BeaconPluginController> {
  private final Provider<HostContext> hostContextProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<BngCoordinateInputView> coordinateInputViewProvider;

  private final Provider<MessageSink> messageSinkProvider;

  private final Provider<RamRodGotoTool> ramRodGotoToolProvider;

  private final Provider<Logger2> loggerProvider;

  public BeaconPluginControllerFactory(Provider<HostContext> hostContextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BngCoordinateInputView> coordinateInputViewProvider,
      Provider<MessageSink> messageSinkProvider,
      Provider<RamRodGotoTool> ramRodGotoToolProvider,
      Provider<Logger2> loggerProvider) {
    this.hostContextProvider = hostContextProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.coordinateInputViewProvider = coordinateInputViewProvider;
    this.messageSinkProvider = messageSinkProvider;
    this.ramRodGotoToolProvider = ramRodGotoToolProvider;
    this.loggerProvider = loggerProvider;
  }

  public static BeaconPluginControllerFactory create(Provider<HostContext> hostContextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BngCoordinateInputView> coordinateInputViewProvider,
      Provider<MessageSink> messageSinkProvider,
      Provider<RamRodGotoTool> ramRodGotoToolProvider,
      Provider<Logger2> loggerProvider) {
    return new BeaconPluginControllerFactory(hostContextProvider, preferencesRepositoryProvider, coordinateInputViewProvider, messageSinkProvider, ramRodGotoToolProvider, loggerProvider);
  }

  /**
   * Calls the controller constructor with its arguments unchanged, so the order here must match
   * BeaconPluginController's parameters.
   */
  public static BeaconPluginController newInstance(HostContext context,
      PreferencesRepository prefs, BngCoordinateInputView view, MessageSink messageSink,
      RamRodGotoTool ramRodGotoTool, Logger2 logger) {
    return new BeaconPluginController(context, prefs, view, messageSink, ramRodGotoTool, logger);
  }

  @Override
  public BeaconPluginController get() {
    // Every call builds a new controller and asks each provider again; whether the dependencies
    // are shared rests on those providers' own scoping.
    return newInstance(hostContextProvider.get(), preferencesRepositoryProvider.get(), coordinateInputViewProvider.get(), messageSinkProvider.get(), ramRodGotoToolProvider.get(), loggerProvider.get());
  }
}
