/*
 * Builds the dependency graph that supplies the grid-reference map plugin and its geocoder with
 * their collaborators. A builder collects three caller-supplied objects, the plugin context, the
 * host context and the map view, and checks that all are set. It then passes them, along with five
 * freshly made modules, to the component implementation. The component's constructor runs three
 * initialize methods in a fixed order, and each one assigns provider fields that the later ones
 * read. Providers wrapped in DoubleCheck hand out one cached instance per component. The inject
 * methods then pull from these providers to fill the fields of the map component or the geocoder
 * component, and some inject methods do nothing at all.
 */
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

@Qualified
public final class BngComponentFactory {

  /**
   * Private so that the class is reached only through the static builder().
   */
  private BngComponentFactory() {
  }

  /**
   * Each call returns a new builder with nothing set, and build() fails unless all three setters
   * have been called on it.
   */
  public static BngComponent.Builder builder() {
    return new BngComponentBuilder();
  }

  /**
   * Collects the three caller-supplied modules: the PluginContext, the HostContext and the
   * MapViewFacade.
   */
  private static final class BngComponentBuilder implements BngComponent.Builder {
    /**
     * Each of these three fields stays null until its setter runs, and build() rejects any that
     * are still null.
     */
    private PluginContext pluginContext;

    private HostContext hostContext;

    private MapViewFacade mapViewFacade;

    @Override
    public BngComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing class, so
      // a half-configured builder never yields a component.
      Preconditions.checkBuilderRequirement(pluginContext, PluginContext.class);
      Preconditions.checkBuilderRequirement(hostContext, HostContext.class);
      Preconditions.checkBuilderRequirement(mapViewFacade, MapViewFacade.class);

      // The five modules are created here, not supplied by the caller, so every built component
      // gets its own module instances alongside the three caller objects.
      return new BngComponentImpl(new BngPreferenceProvider(), new AppComponent(), new PluginServicesModule(), new GeocoderModule(), new PluginProviders(), pluginContext, hostContext, mapViewFacade);
    }

    @Override
    public BngComponentBuilder setContextModule(HostContext context) {
      // checkNotNullFromProvides throws NullPointerException straight away for a null argument, so
      // a null is caught at the setter rather than in build().
      hostContext = Preconditions.checkNotNullFromProvides(context);
      return this;
    }

    @Override
    public BngComponentBuilder setPluginContext(PluginContext pluginContext) {
      this.pluginContext = Preconditions.checkNotNullFromProvides(pluginContext);
      return this;
    }

    @Override
    public BngComponentBuilder setMapView(MapViewFacade mapView) {
      mapViewFacade = Preconditions.checkNotNullFromProvides(mapView);
      return this;
    }
  }

  private static final class BngComponentImpl implements BngComponent {
    private final BngComponentImpl self = this;

    /**
     * Every provider field below is assigned only inside initialize, initialize2 or initialize3.
     * Reading one before its initialize step has run would see null.
     */
    private Provider<LocationSqlBuilder> locationSqlBuilderProvider;

    private Provider<PositionCalculator> positionCalculatorProvider;

    private Provider<InputLanguageProvider> inputLanguageProviderProvider;

    private Provider<LocationDao> locationDaoProvider;

    private Provider<GeometryWktFormatter> geometryWktFormatterProvider;

    private Provider<OsmGeoJsonImporter> osmGeoJsonImporterProvider;

    private Provider<DatabaseResetDialog> databaseResetDialogProvider;

    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<ToolsPreferenceFragment.a> toolPreferencesProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<NativeCoordinateDisplay> nativeCoordinateDisplayProvider;

    private Provider<ExecutorFactory2> executorFactory2Provider;

    private Provider<ReverseGeocoder> reverseGeocoderProvider;

    private Provider<GarsConverter> garsConverterProvider;

    private Provider<RamRodCoordinateFormatter> ramRodCoordinateFormatterProvider;

    private Provider<LoadingSession> loadingSessionProvider;

    private Provider<PointChangeHandler> pointChangeHandlerProvider;

    private Provider<TargetBubbleListener> targetBubbleListenerProvider;

    private Provider<BritishNationalGridMapEventListener> mapEventListenerProvider;

    private Provider<CentreDesignatorProvider> centreDesignatorProviderProvider;

    private Provider<BngViewModel> bngViewModelProvider;

    private Provider<AppVersionChecker> appVersionCheckerProvider;

    private Provider<BngCoordinateInputView> bngCoordinateInputViewProvider;

    private Provider<RamRodGotoTool> ramRodGotoToolProvider;

    private Provider<BeaconPluginController> beaconPluginControllerProvider;

    private Provider<AtakStaticCalls> staticCallsProvider;

    private Provider<GarsGridOverlay> garsOverlayProvider;

    private Provider<GarsGridManager> garsManagerProvider;

    private Provider<TdalAddonBroadcastSender> addonBroadcastSenderProvider;

    /**
     * Holds a DelegateFactory, as set up in initialize3, so that it can be handed to
     * locationSubscriberProvider before the factory it delegates to exists.
     */
    private CompositeCallback<AddonRegistry> addonRegistryProvider;

    private Provider<awg> datasetProviderManagerProvider;

    private Provider<ProjectionChecker> projectionCheckerProvider;

    private Provider<LocationSubscriber> locationSubscriberProvider;

    private Provider<CoordinateCalculatorFactory> coordinateCalculatorFactoryProvider;

    private Provider<TdalAddonBroadcastReceiver> tdalReceiverProvider;

    private Provider<HostContext> hostContextProvider;

    private Provider<OfflineGeocoder> offlineGeocoderProvider;

    private Provider<Handler> handlerProvider;

    private Provider<AdminCodeMap> adminCodeMapProvider;

    private Provider<MessageSink> messageSinkProvider;

    private Provider<GeoNamesImporter> geoNamesImporterProvider;

    private Provider<Logger2> loggerProvider;

    private Provider<GeoNamesImporter2> geoNamesImporter2Provider;

    private Provider<CrsXmlParser> crsXmlParserProvider;

    private Provider<GeonamesZipImporter> geonamesZipImporterProvider;

    private Provider<GeoJsonImporter> geoJsonImporterProvider;

    /**
     * Assigned the very same provider object as crsXmlParserProvider in initialize, so both fields
     * yield the same cached parser.
     */
    private Provider<CrsXmlParser> parserProvider;

    private Provider<DataFileWatcher> dataFileWatcherProvider;

    private Provider<PluginContext> pluginContextProvider;

    /**
     * Declared without a type argument, and passed only to PluginServiceFactory2.create in
     * initialize.
     */
    private Provider projectionProviderProvider;

    private Provider<DestroyableRegister> destroyableRegisterProvider;

    private Provider<FileUtil> fileUtilProvider;

    private Provider<FileObserverFactory> fileObserverFactoryProvider;

    private Provider<CoordinateSystemRepository> coordinateSystemRepositoryProvider;

    private Provider<NotificationFactory> notificationFactoryProvider;

    private Provider<GeocodingNotifier> geocodingNotifierProvider;

    private Provider<GeocodingDatabaseHelper> geocodingDatabaseHelperProvider;

    private Provider<MapViewFacade> mapViewFacadeProvider;

    private Provider<DialogFactory2> dialogFactoryProvider;

    private Provider<IntentRouter> intentRouterProvider;

    private Provider<OfflineGeocoderDatabase> offlineGeocoderDatabaseProvider;

    private Provider<GeocoderPreferences> geocoderPreferencesProvider;

    /**
     * Kept as plain fields because createSessionListener and injectBngComponent use these objects
     * directly rather than through a provider.
     */
    private final MapViewFacade mapViewFacade;

    private final AppComponent appComponent;

    private BngComponentImpl(BngPreferenceProvider preferenceModule, AppComponent appComponent, PluginServicesModule servicesModule, GeocoderModule geocoderModule, PluginProviders pluginProviders, PluginContext pluginContext, HostContext hostContext, MapViewFacade mapViewFacade) {
      this.mapViewFacade = mapViewFacade;
      this.appComponent = appComponent;

      // These three calls must stay in this order, because initialize2 and initialize3 read
      // provider fields that the earlier calls assign.
      initialize(preferenceModule, appComponent, servicesModule, geocoderModule, pluginProviders, pluginContext, hostContext, mapViewFacade);
      initialize2(preferenceModule, appComponent, servicesModule, geocoderModule, pluginProviders, pluginContext, hostContext, mapViewFacade);
      initialize3(preferenceModule, appComponent, servicesModule, geocoderModule, pluginProviders, pluginContext, hostContext, mapViewFacade);
    }

    /**
     * Builds a new MapViewPanHandler on every call; nothing is cached, so each injection gets its own
     * instance.
     */
    private MapViewPanHandler createSessionListener() {
      // centreDesignatorProviderProvider and destroyableRegisterProvider are DoubleCheck-wrapped,
      // so every pan handler shares one centre designator and one register. The logger is taken
      // straight from appComponent through LoggerFactory.provide.
      return CompositeFactory.buildPanHandler(centreDesignatorProviderProvider.get(), destroyableRegisterProvider.get(), mapViewFacade, LoggerFactory.provide(appComponent));
    }

    /**
     * A new listener is made on each call, wrapping the BngViewModel from bngViewModelProvider.
     */
    private GpsStatusChangedListener createGpsStatusListener() {
      // bngViewModelProvider is DoubleCheck-wrapped, so every listener made here wraps the same
      // view model that injectBngComponent also hands out.
      return new GpsStatusChangedListener(bngViewModelProvider.get());
    }

    private void initialize(final BngPreferenceProvider preferenceModule, final AppComponent appComponent,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext pluginContext,
        final HostContext hostContext, final MapViewFacade mapViewFacade) {
      // InstanceFactory wraps the supplied object, so every get() returns that same object.
      this.pluginContextProvider = InstanceFactory.createInstance(pluginContext);
      // DoubleCheck.provider runs the wrapped factory once, on the first get(), and caches the
      // result for all later calls. The same holds for every DoubleCheck-wrapped field in this
      // class.
      this.projectionProviderProvider = DoubleCheck.provider(SingletonFactory.getInstance());
      // This one is not wrapped in DoubleCheck, so this class adds no caching of its own to its
      // get() calls.
      this.projectionCheckerProvider = EvFactory.create(appComponent);
      this.coordinateCalculatorFactoryProvider = DoubleCheck.provider(PluginServiceFactory2.create(projectionProviderProvider, projectionCheckerProvider));
      this.hostContextProvider = InstanceFactory.createInstance(hostContext);
      this.handlerProvider = HandlerFactory.create(appComponent);
      // Takes the plugin context, host context and handler providers assigned on the lines above,
      // so those lines must stay ahead of this one.
      this.messageSinkProvider = DependencyProviderFactory.create(appComponent, pluginContextProvider, hostContextProvider, handlerProvider);
      this.loggerProvider = LoggerFactory.create(appComponent);
      this.crsXmlParserProvider = DoubleCheck.provider(PluginProviderFactory.create(coordinateCalculatorFactoryProvider, messageSinkProvider, loggerProvider));
      this.parserProvider = crsXmlParserProvider;
      this.destroyableRegisterProvider = DoubleCheck.provider(DestroyableRegisterFactory.create(appComponent));
      this.fileUtilProvider = ProviderFactory.create(appComponent);
      this.fileObserverFactoryProvider = DoubleCheck.provider(PluginServiceFactory.create(fileUtilProvider, destroyableRegisterProvider));
      // Takes seven providers, every one of them assigned earlier in this method, including
      // parserProvider, which is the alias of crsXmlParserProvider.
      this.coordinateSystemRepositoryProvider = DoubleCheck.provider(LocationTrackerFactory.create(parserProvider, pluginContextProvider, destroyableRegisterProvider, loggerProvider, messageSinkProvider, fileObserverFactoryProvider, fileUtilProvider));
      this.notificationFactoryProvider = NotificationFactoryFactory.create(servicesModule);
      this.geocodingNotifierProvider = DoubleCheck.provider(CoordinatorFactory.create(hostContextProvider, notificationFactoryProvider));
      this.geocodingDatabaseHelperProvider = GeocodingDatabaseFactory.create(pluginContextProvider);
      this.mapViewFacadeProvider = InstanceFactory.createInstance(mapViewFacade);
      this.dialogFactoryProvider = ServiceFactory.create(servicesModule, pluginContextProvider, mapViewFacadeProvider);
      this.intentRouterProvider = IntentRouterFactory.create(appComponent);
      // Depends on ten providers, all assigned above. ExecutorFactoryFactory.create() is passed inline
      // rather than stored in a field.
      this.offlineGeocoderDatabaseProvider = DoubleCheck.provider(OfflineGeocoderDatabase_Factory.create(hostContextProvider, pluginContextProvider, fileUtilProvider, geocodingNotifierProvider, ExecutorFactoryFactory.create(), destroyableRegisterProvider, geocodingDatabaseHelperProvider, dialogFactoryProvider, intentRouterProvider, loggerProvider));
      // geocoderPreferencesProvider must come before the next line, because TrackerFactory takes
      // it as input.
      this.geocoderPreferencesProvider = DoubleCheck.provider(ServiceBundleFactory.create(hostContextProvider, destroyableRegisterProvider));
      this.locationSqlBuilderProvider = TrackerFactory.create(geocoderPreferencesProvider);
      this.positionCalculatorProvider = PositionCalculatorFactory.create(servicesModule);
    }

    /**
     * Reads offlineGeocoderDatabaseProvider, locationSqlBuilderProvider, positionCalculatorProvider, loggerProvider and
     * others assigned in initialize.
     */
    private void initialize2(final BngPreferenceProvider preferenceModule, final AppComponent appComponent,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext pluginContext,
        final HostContext hostContext, final MapViewFacade mapViewFacade) {
      this.inputLanguageProviderProvider = InputLanguageProviderFactory.create(pluginContextProvider);
      // inputLanguageProviderProvider must be assigned on the previous line, because it is one of this
      // factory's inputs.
      this.locationDaoProvider = DoubleCheck.provider(UkFactory.create(offlineGeocoderDatabaseProvider, loggerProvider, locationSqlBuilderProvider, positionCalculatorProvider, inputLanguageProviderProvider));
      this.geometryWktFormatterProvider = GeometryWktFormatterFactory.create(loggerProvider);
      this.osmGeoJsonImporterProvider = MapDataFactory.create(loggerProvider, locationDaoProvider, geocodingNotifierProvider, messageSinkProvider, geometryWktFormatterProvider);
      this.databaseResetDialogProvider = DoubleCheck.provider(DatabaseResetDialogFactory.create(pluginContextProvider, offlineGeocoderDatabaseProvider, messageSinkProvider, OperationFactory.getInstance(), osmGeoJsonImporterProvider));
      // preferencesRepositoryProvider feeds most of the later providers in this method and in initialize3, so
      // it has to stay ahead of them.
      this.preferencesRepositoryProvider = DoubleCheck.provider(LocationCallbackFactory.create(hostContextProvider, coordinateSystemRepositoryProvider));
      // The cached tool preferences depend on databaseResetDialogProvider and
      // preferencesRepositoryProvider, which are both assigned just above.
      this.toolPreferencesProvider = DoubleCheck.provider(ToolPreferenceFactory.create(preferenceModule, pluginContextProvider, coordinateSystemRepositoryProvider, databaseResetDialogProvider, preferencesRepositoryProvider, loggerProvider, messageSinkProvider));
      this.preferencesProvider = PreferencesFactory.create(appComponent);
      this.nativeCoordinateDisplayProvider = DoubleCheck.provider(NativeCoordinateDisplayFactory.create(preferencesProvider));
      this.executorFactory2Provider = AbFactory.create(appComponent);
      this.reverseGeocoderProvider = DoubleCheck.provider(ReverseGeocoderFactory.create(appComponent, mapViewFacadeProvider, executorFactory2Provider));
      this.garsConverterProvider = DoubleCheck.provider(FeatureProviderFactory.create(loggerProvider));
      this.ramRodCoordinateFormatterProvider = DoubleCheck.provider(RamRodCoordinateFormatterFactory.create(preferencesRepositoryProvider, nativeCoordinateDisplayProvider));
      // LoadingSessionProvider, CentreDesignatorProvider_Factory and GpsStatusFactory receive the
      // same six providers in the same order. Each is wrapped in its own DoubleCheck, however, so
      // each yields a separate cached object.
      this.loadingSessionProvider = DoubleCheck.provider(LoadingSessionProvider.create(preferencesRepositoryProvider, destroyableRegisterProvider, nativeCoordinateDisplayProvider, reverseGeocoderProvider, garsConverterProvider, ramRodCoordinateFormatterProvider));
      // Not DoubleCheck-wrapped, so this class adds no caching of its own. Its only reader in this
      // class is mapEventListenerProvider on the line after next, and that one caches its result.
      this.pointChangeHandlerProvider = DependencyFactory.create(loadingSessionProvider, destroyableRegisterProvider);
      this.targetBubbleListenerProvider = DoubleCheck.provider(ClusterProviderFactory.create(loadingSessionProvider));
      this.mapEventListenerProvider = DoubleCheck.provider(MapEventListenerFactory.create(pointChangeHandlerProvider, loadingSessionProvider, destroyableRegisterProvider, mapViewFacadeProvider, loggerProvider, targetBubbleListenerProvider));
      this.centreDesignatorProviderProvider = DoubleCheck.provider(CentreDesignatorProvider_Factory.create(preferencesRepositoryProvider, destroyableRegisterProvider, nativeCoordinateDisplayProvider, reverseGeocoderProvider, garsConverterProvider, ramRodCoordinateFormatterProvider));
      this.bngViewModelProvider = DoubleCheck.provider(GpsStatusFactory.create(preferencesRepositoryProvider, destroyableRegisterProvider, nativeCoordinateDisplayProvider, reverseGeocoderProvider, garsConverterProvider, ramRodCoordinateFormatterProvider));
      this.appVersionCheckerProvider = DoubleCheck.provider(AppVersionCheckerFactory.create(hostContextProvider, loggerProvider));
      this.bngCoordinateInputViewProvider = DoubleCheck.provider(PluginSessionFactory.create(pluginContextProvider, messageSinkProvider, preferencesRepositoryProvider, garsConverterProvider, destroyableRegisterProvider));
      this.ramRodGotoToolProvider = DoubleCheck.provider(RamRodGotoToolFactory.create(pluginContextProvider, ramRodCoordinateFormatterProvider));
      // Takes bngCoordinateInputViewProvider and ramRodGotoToolProvider, so those two must be
      // assigned on the lines above.
      this.beaconPluginControllerProvider = DoubleCheck.provider(BeaconPluginControllerFactory.create(hostContextProvider, preferencesRepositoryProvider, bngCoordinateInputViewProvider, messageSinkProvider, ramRodGotoToolProvider, loggerProvider));
      this.staticCallsProvider = DoubleCheck.provider(AtakStaticCallsFactory.create(appComponent));
      // Assigned last in initialize2 because GarsGridManager_Factory in initialize3 takes it as
      // input.
      this.garsOverlayProvider = DoubleCheck.provider(GarsGridOverlay_Factory.create(preferencesRepositoryProvider, loggerProvider, mapViewFacadeProvider));
    }

    /**
     * Reads garsOverlayProvider, preferencesRepositoryProvider, locationDaoProvider and osmGeoJsonImporterProvider, all assigned in
     * initialize2.
     */
    private void initialize3(final BngPreferenceProvider preferenceModule, final AppComponent appComponent,
        final PluginServicesModule servicesModule, final GeocoderModule geocoderModule,
        final PluginProviders pluginProviders, final PluginContext pluginContext,
        final HostContext hostContext, final MapViewFacade mapViewFacade) {
      // The map view, overlay, logger, preferences and register providers all come from the first
      // two initialize methods.
      this.garsManagerProvider = DoubleCheck.provider(GarsGridManager_Factory.create(mapViewFacadeProvider, garsOverlayProvider, loggerProvider, preferencesRepositoryProvider, destroyableRegisterProvider));
      this.addonBroadcastSenderProvider = DoubleCheck.provider(TdalAddonBroadcastSenderProvider.create(intentRouterProvider, loggerProvider));
      // Starts as an empty DelegateFactory because of a cycle: locationSubscriberProvider needs
      // addonRegistryProvider, and the AddonRegistry factory needs locationSubscriberProvider. It must not
      // be resolved before setDelegate below.
      this.addonRegistryProvider = new DelegateFactory<>();
      // Not cached here. Its only reader in this class is LocationSubscriberFactory on the next
      // line, whose result is cached.
      this.datasetProviderManagerProvider = PluginSourceFactory.create(pluginProviders);
      this.locationSubscriberProvider = DoubleCheck.provider(LocationSubscriberFactory.create(addonRegistryProvider, datasetProviderManagerProvider, destroyableRegisterProvider, loggerProvider));
      // Closes the cycle. From here on, addonRegistryProvider resolves through the AddonRegistry factory.
      DelegateFactory.setDelegate(addonRegistryProvider, FactoryAdapter.adapt(DoubleCheck.provider(AddonRegistryFactory.create(pluginContextProvider, mapViewFacadeProvider, addonBroadcastSenderProvider, locationSubscriberProvider, loggerProvider, destroyableRegisterProvider))));
      // Assigned after setDelegate, so any receiver built from addonRegistryProvider sees the completed
      // registry.
      this.tdalReceiverProvider = DoubleCheck.provider(TdalReceiverFactory.create(addonRegistryProvider, loggerProvider));
      // The offline geocoder ties the location DAO from initialize2 to the database provider from
      // initialize, so both of those methods must have run.
      this.offlineGeocoderProvider = DoubleCheck.provider(OfflineGeocoderFactory.create(locationDaoProvider, hostContextProvider, mapViewFacadeProvider, pluginContextProvider, messageSinkProvider, loggerProvider, offlineGeocoderDatabaseProvider));
      this.adminCodeMapProvider = ConfigProvider.create(geocoderModule, pluginContextProvider);
      this.geoNamesImporterProvider = GeoNamesImporterFactory.create(loggerProvider, adminCodeMapProvider, locationDaoProvider, geocodingNotifierProvider, messageSinkProvider, geometryWktFormatterProvider);
      this.geoNamesImporter2Provider = ModelProviderFactory.create(locationDaoProvider, geocodingNotifierProvider, UBuilderFactory.getInstance());
      // SchedulerFactory.create() is called inline here and again on the next line, so each
      // importer gets its own scheduler provider instead of a shared field.
      this.geonamesZipImporterProvider = FgFactory.create(geocoderModule, fileUtilProvider, loggerProvider, geoNamesImporterProvider, geoNamesImporter2Provider, SchedulerFactory.create(), messageSinkProvider, destroyableRegisterProvider);
      this.geoJsonImporterProvider = GeoJsonImporterFactory.create(geocoderModule, SchedulerFactory.create(), osmGeoJsonImporterProvider, messageSinkProvider, loggerProvider);
      // This is the last provider assigned. The file watcher pulls in both importer providers
      // built on the two lines above.
      this.dataFileWatcherProvider = DoubleCheck.provider(DataFileWatcherFactory.create(geocoderModule, geonamesZipImporterProvider, geoJsonImporterProvider, ExecutorFactoryFactory.create(), fileUtilProvider, destroyableRegisterProvider, DispatchersFactory.create(), loggerProvider));
    }

    private BritishNationalGridMapComponent injectBngComponent(
        BritishNationalGridMapComponent instance) {
      // Each get() on a DoubleCheck provider returns the component-wide instance, so the map
      // component shares these objects with any other consumer of this component.
      BritishNationalGridMapComponentMembersInjector.setToolPreferences(instance, toolPreferencesProvider.get());
      BritishNationalGridMapComponentMembersInjector.setMapEventListener(instance, mapEventListenerProvider.get());
      BritishNationalGridMapComponentMembersInjector.setCentreMapEventListener(instance, createSessionListener());
      BritishNationalGridMapComponentMembersInjector.setGpsStatusChangedListener(instance, createGpsStatusListener());
      // The receiver wraps loadingSessionProvider.get(), which is the same cached session that
      // setArbitraryLocationViewModel receives below.
      BritishNationalGridMapComponentMembersInjector.setToolActionBroadcastReceiver(instance, createToolActionReceiver());
      // setViewModel here and setOwnLocationViewModel below both read bngViewModelProvider, so the
      // two fields hold one and the same instance.
      BritishNationalGridMapComponentMembersInjector.setViewModel(instance, bngViewModelProvider.get());
      BritishNationalGridMapComponentMembersInjector.setCentreDesignatorViewModel(instance, centreDesignatorProviderProvider.get());
      BritishNationalGridMapComponentMembersInjector.setArbitraryLocationViewModel(instance, loadingSessionProvider.get());
      BritishNationalGridMapComponentMembersInjector.setOwnLocationViewModel(instance, bngViewModelProvider.get());
      BritishNationalGridMapComponentMembersInjector.setPrefsRepository(instance, preferencesRepositoryProvider.get());
      BritishNationalGridMapComponentMembersInjector.setBuildUtils(instance, appVersionCheckerProvider.get());
      BritishNationalGridMapComponentMembersInjector.setDestroyableRegister(instance, destroyableRegisterProvider.get());
      BritishNationalGridMapComponentMembersInjector.setGoToExtension(instance, beaconPluginControllerProvider.get());
      // The logger and intent router are obtained through static provide methods on appComponent,
      // not through the stored provider fields.
      BritishNationalGridMapComponentMembersInjector.setLogger(instance, LoggerFactory.provide(appComponent));
      BritishNationalGridMapComponentMembersInjector.setPluginMapView(instance, mapViewFacade);
      BritishNationalGridMapComponentMembersInjector.setAtakUtilities(instance, staticCallsProvider.get());
      BritishNationalGridMapComponentMembersInjector.setGarsGridManager(instance, garsManagerProvider.get());
      // This runs only after the constructor has finished, so the delegate behind
      // addonRegistryProvider is already set when the receiver is resolved.
      BritishNationalGridMapComponentMembersInjector.setAddonBroadcastReceiver(instance, tdalReceiverProvider.get());
      BritishNationalGridMapComponentMembersInjector.setAddonBroadcastSender(instance, addonBroadcastSenderProvider.get());
      BritishNationalGridMapComponentMembersInjector.setIntentBroadcaster(instance, IntentRouterFactory.provideRouter(appComponent));
      return instance;
    }

    /**
     * Fills four geocoder fields. offlineGeocoderProvider and dataFileWatcherProvider come from
     * initialize3, so this depends on the full constructor having run.
     */
    private GeocoderMapComponent injectGeocoderComponent(GeocoderMapComponent instance) {
      GeocoderMapComponentMembersInjector.injectDestroyableRegister(instance, destroyableRegisterProvider.get());
      GeocoderMapComponentMembersInjector.injectOfflineGeocoder(instance, offlineGeocoderProvider.get());
      GeocoderMapComponentMembersInjector.injectPreferencesRepo(instance, geocoderPreferencesProvider.get());
      GeocoderMapComponentMembersInjector.injectFileObserver(instance, dataFileWatcherProvider.get());
      return instance;
    }

    /**
     * A new receiver is made on each call, and all of them share the single cached LoadingSession.
     */
    private ToolActionBroadcastReceiver createToolActionReceiver() {
      return new ToolActionBroadcastReceiver(loadingSessionProvider.get());
    }

    /**
     * Leaves the controller untouched. injectArbitraryLocation, injectCore,
     * injectGpsStatusListener and injectOwnLocation also have empty bodies.
     */
    @Override
    public void injectCentreDesignator(CentreDesignatorWidgetController controller) {
    }

    @Override
    public void injectGeocoder(GeocoderMapComponent component) {
      injectGeocoderComponent(component);
    }

    @Override
    public void injectArbitraryLocation(ArbitraryLocationWidgetController controller) {
    }

    @Override
    public void injectMapComponent(BritishNationalGridMapComponent component) {
      injectBngComponent(component);
    }

    @Override
    public void injectCore(MapItemLocationListener listener) {
    }

    @Override
    public void injectGpsStatusListener(GpsStatusChangedListener listener) {
    }

    @Override
    public void injectOwnLocation(OwnLocationWidgetController controller) {
    }
  }
}
