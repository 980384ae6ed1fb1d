package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * One provider per constructor argument; nothing is cached, every get reads every provider again.
 */
@GeneratedFactory
@Qualified
@Scoped("com.galdetix.android.bng.di.PluginScope")
public final class BeaconPluginControllerFactory implements Factory<BeaconPluginController> {
  private final Provider<HostContext> contextFactory;

  private final Provider<PreferencesRepository> prefsFactory;

  private final Provider<BngCoordinateInputView> serviceFactory;

  private final Provider<MessageSink> clockFactory;

  private final Provider<RamRodGotoTool> dispatchersFactory;

  private final Provider<Logger2> schedulerFactory;

  public BeaconPluginControllerFactory(Provider<HostContext> contextFactory,
      Provider<PreferencesRepository> prefsFactory,
      Provider<BngCoordinateInputView> serviceFactory,
      Provider<MessageSink> clockFactory,
      Provider<RamRodGotoTool> dispatchersFactory,
      Provider<Logger2> schedulerFactory) {
    this.contextFactory = contextFactory;
    this.prefsFactory = prefsFactory;
    this.serviceFactory = serviceFactory;
    this.clockFactory = clockFactory;
    this.dispatchersFactory = dispatchersFactory;
    this.schedulerFactory = schedulerFactory;
  }

  public static BeaconPluginControllerFactory create(Provider<HostContext> contextFactory,
      Provider<PreferencesRepository> prefsFactory,
      Provider<BngCoordinateInputView> serviceFactory,
      Provider<MessageSink> clockFactory,
      Provider<RamRodGotoTool> dispatchersFactory,
      Provider<Logger2> schedulerFactory) {
    return new BeaconPluginControllerFactory(contextFactory, prefsFactory, serviceFactory, clockFactory, dispatchersFactory, schedulerFactory);
  }

  /**
   * Builds from ready values; argument order must match the BeaconPluginController constructor.
   */
  public static BeaconPluginController newInstance(HostContext context,
      PreferencesRepository prefs, BngCoordinateInputView view, MessageSink clock,
      RamRodGotoTool dispatchers, Logger2 scheduler) {
    return new BeaconPluginController(context, prefs, view, clock, dispatchers, scheduler);
  }

  @Override
  public BeaconPluginController get() {
    // Any sharing of instances comes from the providers and scope, not from this method.
    return newInstance(contextFactory.get(), prefsFactory.get(), serviceFactory.get(), clockFactory.get(), dispatchersFactory.get(), schedulerFactory.get());
  }
}
