package talvator.core;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import android.os.Handler;

import atak.core.awg;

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
   * the HostContext and mapModule the MapViewFacade.
   */
  private static final class BngComponentBuilder implements BngComponent.Builder {
    private PluginContext configModule;

    private HostContext toolModule;

    private MapViewFacade mapModule;

    @Override
    public BngComponent build() {
      // All three setters must have been called before build(); each module is checked here before
      // any wiring starts.
      Preconditions.checkBuilderRequirement(configModule, PluginContext.class);
      Preconditions.checkBuilderRequirement(toolModule, HostContext.class);
      Preconditions.checkBuilderRequirement(mapModule, MapViewFacade.class);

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
    public BngComponentBuilder setMapView(MapViewFacade mapView) {
      mapModule = Preconditions.checkNotNullFromProvides(mapView);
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

    private Provider<LocationSqlBuilder> trackerProvider;

    private Provider<PositionCalculator> overlayProvider;

    private Provider<InputLanguageProvider> dataSourceProvider;

    private Provider<LocationDao> stateProvider;

    private Provider<GeometryWktFormatter> gridProvider;

    private Provider<OsmGeoJsonImporter> mapProvider;

    private Provider<DatabaseResetDialog> lookupProvider;

    private Provider<PreferencesRepository> locationProvider;

    private Provider<ToolsPreferenceFragment.a> centreWidgetProvider;

    private Provider<Preferences> gridCacheProvider;

    private Provider<NativeCoordinateDisplay> formatProvider;

    private Provider<ExecutorFactory2> listenerProvider;

    private Provider<ReverseGeocoder> gridPreferenceProvider;

    private Provider<GarsConverter> gridLabelProvider;

    private Provider<RamRodCoordinateFormatter> widgetStateProvider;

    private Provider<LoadingSession> toolActionProvider;

    private Provider<PointChangeHandler> mapEventProvider;

    private Provider<TargetBubbleListener> targetBubbleListenerProvider;

    private Provider<BritishNationalGridMapEventListener> mapEventListenerProvider;

    private Provider<CentreDesignatorProvider> gpsSubscriberProvider;

    private Provider<BngViewModel> gpsStatusProvider;

    private Provider<AppVersionChecker> locationCardProvider;

    private Provider<BngCoordinateInputView> nameProvider;

    private Provider<RamRodGotoTool> broadcastProvider;

    private Provider<BeaconPluginController> toolStateProvider;

    private Provider<AtakStaticCalls> mapComponentProvider;

    private Provider<GarsGridOverlay> garsOverlayProvider;

    private Provider<GarsGridManager> garsManagerProvider;

    private Provider<TdalAddonBroadcastSender> sourceSenderProvider;

    private CompositeCallback<AddonRegistry> broadcastBus;

    private Provider<awg> receiverProvider;

    private Provider<ProjectionChecker> contextProvider;

    private Provider<LocationSubscriber> locationSubscriberProvider;

    private Provider<CoordinateCalculatorFactory> locationServiceProvider;

    private Provider<TdalAddonBroadcastReceiver> tdalReceiverProvider;

    private Provider<HostContext> toolProvider;

    private Provider<OfflineGeocoder> ownLocationProvider;

    private Provider<Handler> handlerModuleProvider;

    private Provider<AdminCodeMap> gridOptionsProvider;

    private Provider<MessageSink> brokerProvider;

    private Provider<GeoNamesImporter> centreWidgetsProvider;

    private Provider<Logger2> utilProvider;

    private Provider<GeoNamesImporter2> settingsProvider;

    private Provider<CrsXmlParser> repositoryProvider;

    private Provider<GeonamesZipImporter> controllerProvider;

    private Provider<GeoJsonImporter> eventFactoryProvider;

    private Provider<CrsXmlParser> managerProvider;

    private Provider<DataFileWatcher> geocoderDataProvider;

    private Provider<PluginContext> configModuleProvider;

    private Provider handlerProvider;

    private Provider<DestroyableRegister> mapViewProvider;

    private Provider<FileUtil> cacheProvider;

    private Provider<FileObserverFactory> mapDataProvider;

    private Provider<CoordinateSystemRepository> locationTrackerProvider;

    private Provider<NotificationFactory> notificationFactoryProvider;

    private Provider<GeocodingNotifier> geocodingNotifierProvider;

    private Provider<GeocodingDatabaseHelper> geocodingDatabaseHelperProvider;

    private Provider<MapViewFacade> mapModuleProvider;

    private Provider<DialogFactory2> dialogFactoryProvider;

    private Provider<IntentRouter> intentRouterProvider;

    private Provider<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider;

    private Provider<GeocoderPreferences> geocoderPreferencesProvider;

    private final MapViewFacade mapModule;

    private final AppComponent appModule;

    /**
     * Both fields are stored before wiring because createSessionListener and injectBngComponent
     * read them directly.
     */
    private BngComponentImpl(BngPreferenceProvider preferenceModule, AppComponent appModule, PluginServicesModule servicesModule, GeocoderModule geocoderModule, PluginProviders pluginProviders, PluginContext configModule, HostContext toolModule, MapViewFacade mapModule) {
      this.mapModule = mapModule;
      this.appModule = appModule;

      // The order is fixed: initialize2 reads providers assigned in initialize, and initialize3
      // reads providers from both.
      initialize(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
      initialize2(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
      initialize3(preferenceModule, appModule, servicesModule, geocoderModule, pluginProviders, configModule, toolModule, mapModule);
    }

    /**
     * Builds a new MapViewPanHandler on every call; nothing is cached, so each injection gets its own
     * instance.
     */
    private MapViewPanHandler createSessionListener() {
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
        final HostContext toolModule, final MapViewFacade mapModule) {
      this.configModuleProvider = InstanceFactory.createInstance(configModule);
      this.handlerProvider = DoubleCheck.provider(SingletonFactory.getInstance());
      this.contextProvider = EvFactory.create(appModule);
      this.locationServiceProvider = DoubleCheck.provider(PluginServiceFactory2.create(handlerProvider, contextProvider));
      this.toolProvider = InstanceFactory.createInstance(toolModule);
      this.handlerModuleProvider = HandlerFactory.create(appModule);
      this.brokerProvider = DependencyProviderFactory.create(appModule, configModuleProvider, toolProvider, handlerModuleProvider);
      this.utilProvider = LoggerFactory.create(appModule);
      this.repositoryProvider = DoubleCheck.provider(PluginProviderFactory.create(locationServiceProvider, brokerProvider, utilProvider));
      this.managerProvider = repositoryProvider;
      this.mapViewProvider = DoubleCheck.provider(DestroyableRegisterFactory.create(appModule));
      this.cacheProvider = ProviderFactory.create(appModule);
      this.mapDataProvider = DoubleCheck.provider(PluginServiceFactory.create(cacheProvider, mapViewProvider));
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(managerProvider, configModuleProvider, mapViewProvider, utilProvider, brokerProvider, mapDataProvider, cacheProvider));
      this.notificationFactoryProvider = NotificationFactoryFactory.create(servicesModule);
      this.geocodingNotifierProvider = DoubleCheck.provider(CoordinatorFactory.create(toolProvider, notificationFactoryProvider));
      this.geocodingDatabaseHelperProvider = GeocodingDatabaseFactory.create(configModuleProvider);
      this.mapModuleProvider = InstanceFactory.createInstance(mapModule);
      this.dialogFactoryProvider = ServiceFactory.create(servicesModule, configModuleProvider, mapModuleProvider);
      this.intentRouterProvider = IntentRouterFactory.create(appModule);
      // Depends on ten providers, all assigned above. ExecutorFactoryFactory.create() is passed inline
      // rather than stored in a field.
      this.offlineGeocoderDatabaseProvider = DoubleCheck.provider(OfflineGeocoderDatabase_Factory.create(toolProvider, configModuleProvider, cacheProvider, geocodingNotifierProvider, ExecutorFactoryFactory.create(), mapViewProvider, geocodingDatabaseHelperProvider, dialogFactoryProvider, intentRouterProvider, utilProvider));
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
        final HostContext toolModule, final MapViewFacade mapModule) {
      this.dataSourceProvider = InputLanguageProviderFactory.create(configModuleProvider);
      // dataSourceProvider must be assigned on the previous line, because it is one of this
      // factory's inputs.
      this.stateProvider = DoubleCheck.provider(UkFactory.create(offlineGeocoderDatabaseProvider, utilProvider, trackerProvider, overlayProvider, dataSourceProvider));
      this.gridProvider = GeometryWktFormatterFactory.create(utilProvider);
      this.mapProvider = MapDataFactory.create(utilProvider, stateProvider, geocodingNotifierProvider, brokerProvider, gridProvider);
      this.lookupProvider = DoubleCheck.provider(DatabaseResetDialogFactory.create(configModuleProvider, offlineGeocoderDatabaseProvider, brokerProvider, OperationFactory.getInstance(), mapProvider));
      // locationProvider feeds most of the later providers in this method and in initialize3, so
      // it has to stay ahead of them.
      this.locationProvider = DoubleCheck.provider(LocationCallbackFactory.create(toolProvider, locationTrackerProvider));
      this.centreWidgetProvider = DoubleCheck.provider(ToolPreferenceFactory.create(preferenceModule, configModuleProvider, locationTrackerProvider, lookupProvider, locationProvider, utilProvider, brokerProvider));
      this.gridCacheProvider = PreferencesFactory.create(appModule);
      this.formatProvider = DoubleCheck.provider(NativeCoordinateDisplayFactory.create(gridCacheProvider));
      this.listenerProvider = AbFactory.create(appModule);
      this.gridPreferenceProvider = DoubleCheck.provider(ReverseGeocoderFactory.create(appModule, mapModuleProvider, listenerProvider));
      this.gridLabelProvider = DoubleCheck.provider(FeatureProviderFactory.create(utilProvider));
      this.widgetStateProvider = DoubleCheck.provider(RamRodCoordinateFormatterFactory.create(locationProvider, formatProvider));
      this.toolActionProvider = DoubleCheck.provider(LoadingSessionProvider.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.mapEventProvider = DependencyFactory.create(toolActionProvider, mapViewProvider);
      this.targetBubbleListenerProvider = DoubleCheck.provider(ClusterProviderFactory.create(toolActionProvider));
      this.mapEventListenerProvider = DoubleCheck.provider(MapEventListenerFactory.create(mapEventProvider, toolActionProvider, mapViewProvider, mapModuleProvider, utilProvider, targetBubbleListenerProvider));
      this.gpsSubscriberProvider = DoubleCheck.provider(CentreDesignatorProvider_Factory.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.gpsStatusProvider = DoubleCheck.provider(GpsStatusFactory.create(locationProvider, mapViewProvider, formatProvider, gridPreferenceProvider, gridLabelProvider, widgetStateProvider));
      this.locationCardProvider = DoubleCheck.provider(AppVersionCheckerFactory.create(toolProvider, utilProvider));
      this.nameProvider = DoubleCheck.provider(PluginSessionFactory.create(configModuleProvider, brokerProvider, locationProvider, gridLabelProvider, mapViewProvider));
      this.broadcastProvider = DoubleCheck.provider(RamRodGotoToolFactory.create(configModuleProvider, widgetStateProvider));
      this.toolStateProvider = DoubleCheck.provider(BeaconPluginControllerFactory.create(toolProvider, locationProvider, nameProvider, brokerProvider, broadcastProvider, utilProvider));
      this.mapComponentProvider = DoubleCheck.provider(AtakStaticCallsFactory.create(appModule));
      this.garsOverlayProvider = DoubleCheck.provider(GarsGridOverlay_Factory.create(locationProvider, utilProvider, mapModuleProvider));
    }

    /**
     * Reads garsOverlayProvider, locationProvider, stateProvider and mapProvider, all assigned in
     * initialize2.
     */
    private void initialize3(final BngPreferenceProvider preferenceModule, final AppComponent appModule,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext configModule,
        final HostContext toolModule, final MapViewFacade mapModule) {
      this.garsManagerProvider = DoubleCheck.provider(GarsGridManager_Factory.create(mapModuleProvider, garsOverlayProvider, utilProvider, locationProvider, mapViewProvider));
      this.sourceSenderProvider = DoubleCheck.provider(TdalAddonBroadcastSenderProvider.create(intentRouterProvider, utilProvider));
      // Starts as an empty DelegateFactory because of a cycle: locationSubscriberProvider needs
      // broadcastBus, and the AddonRegistry factory needs locationSubscriberProvider. It must not
      // be resolved before setDelegate below.
      this.broadcastBus = new DelegateFactory<>();
      this.receiverProvider = PluginSourceFactory.create(pluginProviders);
      this.locationSubscriberProvider = DoubleCheck.provider(LocationSubscriberFactory.create(broadcastBus, receiverProvider, mapViewProvider, utilProvider));
      // Closes the cycle. From here on, broadcastBus resolves through the AddonRegistry factory.
      DelegateFactory.setDelegate(broadcastBus, FactoryAdapter.adapt(DoubleCheck.provider(AddonRegistryFactory.create(configModuleProvider, mapModuleProvider, sourceSenderProvider, locationSubscriberProvider, utilProvider, mapViewProvider))));
      // Assigned after setDelegate, so any receiver built from broadcastBus sees the completed
      // registry.
      this.tdalReceiverProvider = DoubleCheck.provider(TdalReceiverFactory.create(broadcastBus, utilProvider));
      this.ownLocationProvider = DoubleCheck.provider(OfflineGeocoderFactory.create(stateProvider, toolProvider, mapModuleProvider, configModuleProvider, brokerProvider, utilProvider, offlineGeocoderDatabaseProvider));
      this.gridOptionsProvider = ConfigProvider.create(geocoderModule, configModuleProvider);
      this.centreWidgetsProvider = GeoNamesImporterFactory.create(utilProvider, gridOptionsProvider, stateProvider, geocodingNotifierProvider, brokerProvider, gridProvider);
      this.settingsProvider = ModelProviderFactory.create(stateProvider, geocodingNotifierProvider, UBuilderFactory.getInstance());
      this.controllerProvider = FgFactory.create(geocoderModule, cacheProvider, utilProvider, centreWidgetsProvider, settingsProvider, SchedulerFactory.create(), brokerProvider, mapViewProvider);
      this.eventFactoryProvider = GeoJsonImporterFactory.create(geocoderModule, SchedulerFactory.create(), mapProvider, brokerProvider, utilProvider);
      this.geocoderDataProvider = DoubleCheck.provider(DataFileWatcherFactory.create(geocoderModule, controllerProvider, eventFactoryProvider, ExecutorFactoryFactory.create(), cacheProvider, mapViewProvider, DispatchersFactory.create(), utilProvider));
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
      BritishNationalGridMapComponentMembersInjector.setIntentBroadcaster(instance, IntentRouterFactory.provideRouter(appModule));
      return instance;
    }

    /**
     * Fills the four geocoder members on the given instance and returns the same object.
     */
    private GeocoderMapComponent injectGeocoderComponent(GeocoderMapComponent instance) {
      GeocoderMapComponentMembersInjector.injectDestroyableRegister(instance, mapViewProvider.get());
      GeocoderMapComponentMembersInjector.injectOfflineGeocoder(instance, ownLocationProvider.get());
      GeocoderMapComponentMembersInjector.injectPreferencesRepo(instance, geocoderPreferencesProvider.get());
      GeocoderMapComponentMembersInjector.injectFileObserver(instance, geocoderDataProvider.get());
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
