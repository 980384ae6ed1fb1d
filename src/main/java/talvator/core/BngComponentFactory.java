package talvator.core;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import android.os.Handler;

import atak.core.PluginSource;

import com.galdetix.android.bng.BritishNationalGridMapComponent;
import com.galdetix.android.bng.BritishNationalGridMapComponentMembersInjector;
import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;
import com.galdetix.android.bng.dataprovider.LocationSubscriber;
import com.galdetix.android.bng.listeners.BritishNationalGridMapEventListener;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;
import com.galdetix.android.bng.overlays.gars.GarsGridManager;
import com.galdetix.android.bng.overlays.gars.GarsGridManager_Factory;
import com.galdetix.android.bng.overlays.gars.GarsGridOverlay;
import com.galdetix.android.bng.overlays.gars.GarsGridOverlay_Factory;
import com.galdetix.android.bng.widgets.ArbitraryLocationWidgetController;
import com.galdetix.android.bng.widgets.CentreDesignatorWidgetController;
import com.galdetix.android.bng.widgets.OwnLocationWidgetController;
import com.galdetix.android.geocoder.GeocoderMapComponent;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

/**
 * Entry point for building a BngComponent; the constructor is private, so instances only come from
 * builder().
 */
@Qualified
public final class BngComponentFactory {

  private BngComponentFactory() {
  }

  public static BngComponent.Builder builder() {
    return new BngComponentBuilder();
  }

  /**
   * Collects the three caller-supplied modules. configModule holds the PluginContext, toolModule
   * the HostContext and mapModule the Config.
   */
  private static final class BngComponentBuilder implements BngComponent.Builder {
    private PluginContext configModule;

    private HostContext toolModule;

    private Config mapModule;

    @Override
    public BngComponent build() {
      // All three setters must have been called before build(); each module is checked here before
      // any wiring starts.
      Preconditions.checkBuilderRequirement(configModule, PluginContext.class);
      Preconditions.checkBuilderRequirement(toolModule, HostContext.class);
      Preconditions.checkBuilderRequirement(mapModule, Config.class);

      // The other five modules are created anew on every build(), so two components never share
      // them.
      return new BngComponentImpl(new BngPreferenceProvider(), new AppComponent(), new PluginServicesModule(), new GeocoderModule(), new PluginProviders(), configModule, toolModule, mapModule);
    }

    @Override
    public BngComponentBuilder setContextModule(HostContext context) {
      // Each setter rejects null at the moment it is called, not later in build().
      toolModule = Preconditions.checkNotNullFromProvides(context);
      return this;
    }

    @Override
    public BngComponentBuilder setPluginContext(PluginContext pluginContext) {
      configModule = Preconditions.checkNotNullFromProvides(pluginContext);
      return this;
    }

    @Override
    public BngComponentBuilder setConfig(Config config) {
      mapModule = Preconditions.checkNotNullFromProvides(config);
      return this;
    }
  }

  /**
   * Holds one provider field per dependency, wired together by the three initialize methods.
   * Factories receive the field's value at the time of the call, so a field read before it is
   * assigned passes null.
   */
  private static final class BngComponentImpl implements BngComponent {
    private final BngComponentImpl self = this;

    private CompositeCallback<TrackerProviderType> trackerProvider;

    private CompositeCallback<PositionCalculator> overlayProvider;

    private CompositeCallback<InputLanguageProvider> dataSourceProvider;

    private CompositeCallback<LocationDao> stateProvider;

    private CompositeCallback<GeometryWktFormatter> gridProvider;

    private CompositeCallback<OsmGeoJsonImporter> mapProvider;

    private CompositeCallback<ResetDatabaseDialogModel> lookupProvider;

    private CompositeCallback<CoordinateSystemManager> locationProvider;

    private CompositeCallback<ToolsPreferenceFragment.ToolPreference> centreWidgetProvider;

    private CompositeCallback<Preferences> gridCacheProvider;

    private CompositeCallback<NativeCoordinateDisplay> formatProvider;

    private CompositeCallback<ExecutorFactory2> listenerProvider;

    private CompositeCallback<ReverseGeocoder> gridPreferenceProvider;

    private CompositeCallback<GeoConverter> gridLabelProvider;

    private CompositeCallback<RamRodCoordinateFormatter> widgetStateProvider;

    private CompositeCallback<LoadingSession> toolActionProvider;

    private CompositeCallback<PointChangeHandler> mapEventProvider;

    private CompositeCallback<TargetBubbleListener> targetBubbleListenerProvider;

    private CompositeCallback<BritishNationalGridMapEventListener> mapEventListenerProvider;

    private CompositeCallback<Settings2> gpsSubscriberProvider;

    private CompositeCallback<BngViewModel> gpsStatusProvider;

    private CompositeCallback<AppVersionChecker> locationCardProvider;

    private CompositeCallback<BngCoordinateInputView> nameProvider;

    private CompositeCallback<RamRodGotoTool> broadcastProvider;

    private CompositeCallback<BeaconPluginController> toolStateProvider;

    private CompositeCallback<AtakStaticCalls> mapComponentProvider;

    private CompositeCallback<GarsGridOverlay> garsOverlayProvider;

    private CompositeCallback<GarsGridManager> garsManagerProvider;

    private CompositeCallback<TdalAddonBroadcastSender> sourceSenderProvider;

    private CompositeCallback<AddonRegistry> broadcastBus;

    private CompositeCallback<PluginSource> receiverProvider;

    private CompositeCallback<ProjectionChecker> contextProvider;

    private CompositeCallback<LocationSubscriber> locationSubscriberProvider;

    private CompositeCallback<CoordinateCalculatorFactory> locationServiceProvider;

    private CompositeCallback<TdalAddonBroadcastReceiver> tdalReceiverProvider;

    private CompositeCallback<HostContext> toolProvider;

    private CompositeCallback<OfflineGeocoder> ownLocationProvider;

    private CompositeCallback<Handler> handlerModuleProvider;

    private CompositeCallback<AdminCodeMap> gridOptionsProvider;

    private CompositeCallback<MessageDisplay> brokerProvider;

    private CompositeCallback<GeoNamesImporter> centreWidgetsProvider;

    private CompositeCallback<Registry> utilProvider;

    private CompositeCallback<GeoNamesImporter2> settingsProvider;

    private CompositeCallback<CrsXmlParser> repositoryProvider;

    private CompositeCallback<GeonamesZipImporter> controllerProvider;

    private CompositeCallback<PluginModel> clockProvider;

    private CompositeCallback<GeoJsonImporter> eventFactoryProvider;

    private CompositeCallback<CoordinateParser> managerProvider;

    private CompositeCallback<DataFileWatcher> geocoderDataProvider;

    private CompositeCallback<PluginContext> configModuleProvider;

    private CompositeCallback handlerProvider;

    private CompositeCallback<DestroyableRegister> mapViewProvider;

    private CompositeCallback<FileUtil> cacheProvider;

    private CompositeCallback<FileObserverFactory> mapDataProvider;

    private CompositeCallback<CoordinateSystemRepository> locationTrackerProvider;

    private CompositeCallback<NotificationFactory> notificationFactoryProvider;

    private CompositeCallback<GeocodingNotifier> geocodingNotifierProvider;

    private CompositeCallback<GeocodingDatabaseHelper> geocodingDatabaseHelperProvider;

    private CompositeCallback<Config> mapModuleProvider;

    private CompositeCallback<DialogFactory2> dialogFactoryProvider;

    private CompositeCallback<IntentRouter> intentRouterProvider;

    private CompositeCallback<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider;

    private CompositeCallback<GeocoderPreferences> geocoderPreferencesProvider;

    private final Config mapModule;

    private final AppComponent appModule;

    /**
     * Both fields are stored before wiring because createSessionListener and injectBngComponent
     * read them directly.
     */
    private BngComponentImpl(BngPreferenceProvider preferenceModule, AppComponent appModule, PluginServicesModule servicesModule, GeocoderModule geocoderModule, PluginProviders pluginProviders, PluginContext configModule, HostContext toolModule, Config mapModule) {
      this.mapModule = mapModule;
      this.appModule = appModule;

      // The order is fixed: initialize2 reads providers assigned in initialize, and initialize3
      // reads providers from both.
      initialize(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
      initialize2(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
      initialize3(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
    }

    /**
     * Builds a new Bundle2 on every call; nothing is cached, so each injection gets its own
     * instance.
     */
    private Bundle2 createSessionListener() {
      return CompositeFactory.provideBundle(gpsSubscriberProvider.get(), mapViewProvider.get(), mapModule, LoggerFactory.provide(appModule));
    }

    /**
     * A new listener is made on each call, wrapping the BngViewModel from gpsStatusProvider.
     */
    private GpsStatusChangedListener createGpsStatusListener() {
      return new GpsStatusChangedListener(gpsStatusProvider.get());
    }

    /**
     * Within this method, every provider passed to a factory is assigned on an earlier line.
     * Reordering any two dependent lines would hand null to the later factory.
     */
    private void initialize(final BngPreferenceProvider preferenceModule, final AppComponent appModule,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext configModule,
        final HostContext toolModule, final Config mapModule) {
      this.configModuleProvider = InstanceFactory.createInstance(configModule);
      this.handlerProvider = DoubleCheck.provider(SingletonFactory.getInstance());
      this.contextProvider = ProjectionCheckerFactory.create(appModule);
      this.locationServiceProvider = DoubleCheck.provider(PluginServiceFactory2.create(handlerProvider, contextProvider));
      this.toolProvider = InstanceFactory.createInstance(toolModule);
      this.handlerModuleProvider = HandlerFactory.create(appModule);
      this.brokerProvider = DependencyProviderFactory.create(appModule, configModuleProvider, toolProvider, handlerModuleProvider);
      this.utilProvider = LoggerFactory.create(appModule);
      this.repositoryProvider = DoubleCheck.provider(PluginProviderFactory.create(locationServiceProvider, brokerProvider, utilProvider));
      this.clockProvider = DoubleCheck.provider(ModelFactory.getInstance());
      this.managerProvider = DoubleCheck.provider(ManagerFactory.create(repositoryProvider, brokerProvider, utilProvider, clockProvider));
      this.mapViewProvider = DoubleCheck.provider(DestroyableRegisterFactory.create(appModule));
      this.cacheProvider = ProviderFactory.create(appModule);
      this.mapDataProvider = DoubleCheck.provider(PluginServiceFactory.create(cacheProvider, mapViewProvider));
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(managerProvider, configModuleProvider, mapViewProvider, utilProvider, brokerProvider, mapDataProvider, cacheProvider));
      this.notificationFactoryProvider = NotificationFactoryFactory.create(servicesModule);
      this.geocodingNotifierProvider = DoubleCheck.provider(CoordinatorFactory.create(toolProvider, notificationFactoryProvider));
      this.geocodingDatabaseHelperProvider = GeocodingDatabaseFactory.create(configModuleProvider);
      this.mapModuleProvider = InstanceFactory.createInstance(mapModule);
      this.dialogFactoryProvider = ServiceFactory.create(servicesModule, configModuleProvider, mapModuleProvider);
      this.intentRouterProvider = UiFactory.create(appModule);
      // Depends on ten providers, all assigned above. DispatcherFactory.create() is passed inline
      // rather than stored in a field.
      this.offlineGeocoderDatabaseProvider = DoubleCheck.provider(OfflineGeocoderDatabaseFactory.create(toolProvider, configModuleProvider, cacheProvider, geocodingNotifierProvider, DispatcherFactory.create(), mapViewProvider, geocodingDatabaseHelperProvider, dialogFactoryProvider, intentRouterProvider, utilProvider));
      this.geocoderPreferencesProvider = DoubleCheck.provider(ServiceBundleFactory.create(toolProvider, mapViewProvider));
      this.trackerProvider = TrackerFactory.create(geocoderPreferencesProvider);
      this.overlayProvider = PositionCalculatorFactory.create(servicesModule);
    }

    /**
     * Reads offlineGeocoderDatabaseProvider, trackerProvider, overlayProvider, utilProvider and
     * others assigned in initialize.
     */
    private void initialize2(final BngPreferenceProvider preferenceModule, final AppComponent appModule,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext configModule,
        final HostContext toolModule, final Config mapModule) {
      this.dataSourceProvider = InputLanguageProviderFactory.create(configModuleProvider);
      // dataSourceProvider must be assigned on the previous line, because it is one of this
      // factory's inputs.
      this.stateProvider = DoubleCheck.provider(LocationDaoFactory.create(offlineGeocoderDatabaseProvider, utilProvider, trackerProvider, overlayProvider, dataSourceProvider));
      this.gridProvider = GeometryWktFormatterFactory.create(utilProvider);
      this.mapProvider = MapDataFactory.create(utilProvider, stateProvider, geocodingNotifierProvider, brokerProvider, gridProvider);
      this.lookupProvider = DoubleCheck.provider(ResetDatabaseDialogModelFactory.create(configModuleProvider, offlineGeocoderDatabaseProvider, brokerProvider, OperationFactory.getInstance(), mapProvider));
      // locationProvider feeds most of the later providers in this method and in initialize3, so
      // it has to stay ahead of them.
      this.locationProvider = DoubleCheck.provider(LocationCallbackFactory.create(toolProvider, locationTrackerProvider));
      this.centreWidgetProvider = DoubleCheck.provider(ToolPreferenceFactory.create(preferenceModule, configModuleProvider, locationTrackerProvider, lookupProvider, locationProvider, utilProvider, brokerProvider));
      this.gridCacheProvider = PreferencesFactory.create(appModule);
      this.formatProvider = DoubleCheck.provider(NativeCoordinateDisplayFactory.create(gridCacheProvider));
      this.listenerProvider = ExecutorProviderFactory.create(appModule);
      this.gridPreferenceProvider = DoubleCheck.provider(ReverseGeocoderFactory.create(appModule, mapModuleProvider, listenerProvider));
      this.gridLabelProvider = DoubleCheck.provider(FeatureProviderFactory.create(utilProvider));
      this.widgetStateProvider = DoubleCheck.provider(RamRodCoordinateFormatterFactory.create(locationProvider, formatProvider));
      this.toolActionProvider = DoubleCheck.provider(LoadingSessionFactory.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.mapEventProvider = DependencyFactory.create(toolActionProvider, mapViewProvider);
      this.targetBubbleListenerProvider = DoubleCheck.provider(ClusterProviderFactory.create(toolActionProvider));
      this.mapEventListenerProvider = DoubleCheck.provider(MapEventListenerFactory.create(mapEventProvider, toolActionProvider, mapViewProvider, mapModuleProvider, utilProvider, targetBubbleListenerProvider));
      this.gpsSubscriberProvider = DoubleCheck.provider(GpsSubscriberFactory.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.gpsStatusProvider = DoubleCheck.provider(GpsStatusFactory.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.locationCardProvider = DoubleCheck.provider(AppVersionCheckerFactory.create(toolProvider, utilProvider));
      this.nameProvider = DoubleCheck.provider(PluginSessionFactory.create(configModuleProvider, brokerProvider, locationProvider, gridLabelProvider, mapViewProvider));
      this.broadcastProvider = DoubleCheck.provider(RamRodGotoToolFactory.create(configModuleProvider, widgetStateProvider));
      this.toolStateProvider = DoubleCheck.provider(BeaconPluginControllerFactory.create(toolProvider, locationProvider, nameProvider, brokerProvider, broadcastProvider, utilProvider));
      this.mapComponentProvider = DoubleCheck.provider(MapComponentFactory.create(appModule));
      this.garsOverlayProvider = DoubleCheck.provider(GarsGridOverlay_Factory.create(locationProvider, utilProvider, mapModuleProvider));
    }

    /**
     * Reads garsOverlayProvider, locationProvider, stateProvider and mapProvider, all assigned in
     * initialize2.
     */
    private void initialize3(final BngPreferenceProvider preferenceModule, final AppComponent appModule,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext configModule,
        final HostContext toolModule, final Config mapModule) {
      this.garsManagerProvider = DoubleCheck.provider(GarsGridManager_Factory.create(mapModuleProvider, garsOverlayProvider, utilProvider, locationProvider, mapViewProvider));
      this.sourceSenderProvider = DoubleCheck.provider(TdalAddonBroadcastSenderProvider.create(intentRouterProvider, utilProvider));
      // Starts as an empty DelegateFactory because of a cycle: locationSubscriberProvider needs
      // broadcastBus, and the AddonRegistry factory needs locationSubscriberProvider. It must not
      // be resolved before setDelegate below.
      this.broadcastBus = new DelegateFactory<>();
      this.receiverProvider = PluginSourceFactory.create(pluginProviders);
      this.locationSubscriberProvider = DoubleCheck.provider(LocationSubscriberFactory.create(broadcastBus, receiverProvider, mapViewProvider, utilProvider));
      // Closes the cycle. From here on, broadcastBus resolves through the AddonRegistry factory.
      DelegateFactory.setDelegate(broadcastBus, DoubleCheck.provider(AddonRegistryFactory.create(configModuleProvider, mapModuleProvider, sourceSenderProvider, locationSubscriberProvider, utilProvider, mapViewProvider)));
      // Assigned after setDelegate, so any receiver built from broadcastBus sees the completed
      // registry.
      this.tdalReceiverProvider = DoubleCheck.provider(TdalReceiverFactory.create(broadcastBus, utilProvider));
      this.ownLocationProvider = DoubleCheck.provider(OwnLocationFactory.create(stateProvider, toolProvider, mapModuleProvider, configModuleProvider, brokerProvider, utilProvider, offlineGeocoderDatabaseProvider));
      this.gridOptionsProvider = ConfigProvider.create(geocoderModule, configModuleProvider);
      this.centreWidgetsProvider = GeoNamesImporterFactory.create(utilProvider, gridOptionsProvider, stateProvider, geocodingNotifierProvider, brokerProvider, gridProvider);
      this.settingsProvider = ModelProviderFactory.create(stateProvider, geocodingNotifierProvider, ImporterOptionsFactory.getInstance());
      this.controllerProvider = GeonamesZipImporterFactory.create(geocoderModule, cacheProvider, utilProvider, centreWidgetsProvider, settingsProvider, SchedulerFactory.create(), brokerProvider, mapViewProvider);
      this.eventFactoryProvider = GeocoderFactory.create(geocoderModule, SchedulerFactory.create(), mapProvider, brokerProvider, utilProvider);
      this.geocoderDataProvider = DoubleCheck.provider(DataFileWatcherFactory.create(geocoderModule, controllerProvider, eventFactoryProvider, DispatcherFactory.create(), cacheProvider, mapViewProvider, DispatchersFactory.create(), utilProvider));
    }

    /**
     * Sets members on the given instance and returns that same instance. The session listener, GPS
     * status listener and tool action receiver are created fresh on each call.
     */
    private BritishNationalGridMapComponent injectBngComponent(
        BritishNationalGridMapComponent instance) {
      BritishNationalGridMapComponentMembersInjector.setToolPreferences(instance, centreWidgetProvider.get());
      BritishNationalGridMapComponentMembersInjector.setMapEventListener(instance, mapEventListenerProvider.get());
      BritishNationalGridMapComponentMembersInjector.setCentreMapEventListener(instance, createSessionListener());
      BritishNationalGridMapComponentMembersInjector.setGpsStatusChangedListener(instance, createGpsStatusListener());
      BritishNationalGridMapComponentMembersInjector.setToolActionBroadcastReceiver(instance, createToolActionReceiver());
      BritishNationalGridMapComponentMembersInjector.setViewModel(instance, gpsStatusProvider.get());
      BritishNationalGridMapComponentMembersInjector.setCentreDesignatorViewModel(instance, gpsSubscriberProvider.get());
      BritishNationalGridMapComponentMembersInjector.setArbitraryLocationViewModel(instance, toolActionProvider.get());
      BritishNationalGridMapComponentMembersInjector.setOwnLocationViewModel(instance, gpsStatusProvider.get());
      BritishNationalGridMapComponentMembersInjector.setPrefsRepository(instance, locationProvider.get());
      BritishNationalGridMapComponentMembersInjector.setBuildUtils(instance, locationCardProvider.get());
      BritishNationalGridMapComponentMembersInjector.setDestroyableRegister(instance, mapViewProvider.get());
      BritishNationalGridMapComponentMembersInjector.setGoToExtension(instance, toolStateProvider.get());
      BritishNationalGridMapComponentMembersInjector.setLogger(instance, LoggerFactory.provide(appModule));
      BritishNationalGridMapComponentMembersInjector.setPluginMapView(instance, mapModule);
      BritishNationalGridMapComponentMembersInjector.setAtakUtilities(instance, mapComponentProvider.get());
      BritishNationalGridMapComponentMembersInjector.setGarsGridManager(instance, garsManagerProvider.get());
      BritishNationalGridMapComponentMembersInjector.setAddonBroadcastReceiver(instance, tdalReceiverProvider.get());
      BritishNationalGridMapComponentMembersInjector.setAddonBroadcastSender(instance, sourceSenderProvider.get());
      BritishNationalGridMapComponentMembersInjector.setIntentBroadcaster(instance, UiFactory.provide(appModule));
      return instance;
    }

    /**
     * Fills the four geocoder members on the given instance and returns the same object.
     */
    private GeocoderMapComponent injectGeocoderComponent(GeocoderMapComponent instance) {
      GeocoderMapComponentMembersInjector.setDestroyableRegister(instance, mapViewProvider.get());
      GeocoderMapComponentMembersInjector.setOfflineGeocoder(instance, ownLocationProvider.get());
      GeocoderMapComponentMembersInjector.setPreferencesRepo(instance, geocoderPreferencesProvider.get());
      GeocoderMapComponentMembersInjector.setFileObserver(instance, geocoderDataProvider.get());
      return instance;
    }

    private ToolActionBroadcastReceiver createToolActionReceiver() {
      return new ToolActionBroadcastReceiver(toolActionProvider.get());
    }

    /**
     * Nothing is injected for this type; the controller is left as it was passed in.
     */
    @Override
    public void injectCentreDesignator(CentreDesignatorWidgetController controller) {
    }

    @Override
    public void injectGeocoder(GeocoderMapComponent component) {
      injectGeocoderComponent(component);
    }

    /**
     * Nothing is injected; the argument is left unchanged.
     */
    @Override
    public void injectArbitraryLocation(ArbitraryLocationWidgetController controller) {
    }

    @Override
    public void injectMapComponent(BritishNationalGridMapComponent component) {
      injectBngComponent(component);
    }

    /**
     * No members are set on the listener.
     */
    @Override
    public void injectCore(MapItemLocationListener listener) {
    }

    /**
     * No members are set on this listener here. The one used by the map component is built in
     * createGpsStatusListener.
     */
    @Override
    public void injectGpsStatusListener(GpsStatusChangedListener listener) {
    }

    /**
     * Nothing is injected; the controller is left unchanged.
     */
    @Override
    public void injectOwnLocation(OwnLocationWidgetController controller) {
    }
  }
}
