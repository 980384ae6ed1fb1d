/*
 * Fills the dependency fields of a BritishNationalGridMapComponent from twenty javax.inject
 * Providers. The Providers are captured once, through the constructor or the static create
 * factory, and kept in final fields. Each call to onResult then calls get() on every Provider and
 * passes the result to a matching static setter, which writes straight into a field of the
 * component. The static setters can also be called alone, to put one dependency into a component
 * without touching the others. Nothing is shared between calls except the Provider references
 * themselves.
 */
package com.galdetix.android.bng;

import talvator.core.CentreDesignatorProvider;
import talvator.core.DestroyableRegister;
import javax.inject.Provider;
import talvator.core.Logger2;
import talvator.core.BeaconPluginController;
import talvator.core.PreferencesRepository;
import talvator.core.MapViewFacade;
import talvator.core.ClassList;
import talvator.core.MethodTag2;
import talvator.core.LoadingSession;
import talvator.core.IntentRouter;
import talvator.core.AppVersionChecker;
import talvator.core.AtakStaticCalls;
import talvator.core.TypeMarker3;
import talvator.core.ResultCallback;
import talvator.core.BngViewModel;
import talvator.core.MapViewPanHandler;

import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;
import com.galdetix.android.bng.listeners.BritishNationalGridMapEventListener;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;
import com.galdetix.android.bng.overlays.gars.GarsGridManager;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

/**
 * Implements ResultCallback for the component type, so whatever drives injection only has to call
 * onResult. The Provider fields are the only state, and they never change after construction.
 */
@ClassList
@TypeMarker3
public final class BritishNationalGridMapComponentMembersInjector implements ResultCallback<BritishNationalGridMapComponent> {
  /**
   * Each Provider field below is read only in onResult, with one get() per call. The field name
   * follows the setter it feeds, while the component field it ends up in may be named differently,
   * as the setters show.
   */
  private final Provider<ToolsPreferenceFragment.a> toolPreferences;

  private final Provider<BritishNationalGridMapEventListener> mapEventListener;

  private final Provider<MapViewPanHandler> centreMapEventListener;

  private final Provider<GpsStatusChangedListener> gpsStatusChangedListener;

  private final Provider<ToolActionBroadcastReceiver> toolActionBroadcastReceiver;

  private final Provider<BngViewModel> viewModel;

  private final Provider<CentreDesignatorProvider> centreDesignatorViewModel;

  /**
   * Supplies a LoadingSession, which setArbitraryLocationViewModel stores in the component's
   * arbitraryLocationSource field.
   */
  private final Provider<LoadingSession> arbitraryLocationViewModel;

  /**
   * Has the same Provider<BngViewModel> type as viewModel, so the compiler cannot catch the two
   * being swapped in the constructor or in create. onResult routes this one to ownLocationSettings
   * and viewModel to selfMarkerSettings.
   */
  private final Provider<BngViewModel> ownLocationViewModel;

  private final Provider<PreferencesRepository> prefsRepository;

  private final Provider<AppVersionChecker> buildUtils;

  private final Provider<DestroyableRegister> destroyableRegister;

  private final Provider<BeaconPluginController> goToExtension;

  private final Provider<Logger2> logger;

  private final Provider<MapViewFacade> pluginMapView;

  private final Provider<AtakStaticCalls> atakUtilities;

  private final Provider<GarsGridManager> garsGridManager;

  private final Provider<TdalAddonBroadcastReceiver> addonBroadcastReceiver;

  private final Provider<TdalAddonBroadcastSender> addonBroadcastSender;

  private final Provider<IntentRouter> intentBroadcaster;

  /**
   * Stores the twenty Providers without calling them and without null checks. A null argument
   * shows up only when onResult calls get() on it, as a NullPointerException.
   */
  public BritishNationalGridMapComponentMembersInjector(Provider<ToolsPreferenceFragment.a> toolPreferences,
      Provider<BritishNationalGridMapEventListener> mapEventListener,
      Provider<MapViewPanHandler> centreMapEventListener,
      Provider<GpsStatusChangedListener> gpsStatusChangedListener,
      Provider<ToolActionBroadcastReceiver> toolActionBroadcastReceiver,
      Provider<BngViewModel> viewModel,
      Provider<CentreDesignatorProvider> centreDesignatorViewModel,
      Provider<LoadingSession> arbitraryLocationViewModel,
      Provider<BngViewModel> ownLocationViewModel,
      Provider<PreferencesRepository> prefsRepository, Provider<AppVersionChecker> buildUtils,
      Provider<DestroyableRegister> destroyableRegister,
      Provider<BeaconPluginController> goToExtension, Provider<Logger2> logger,
      Provider<MapViewFacade> pluginMapView, Provider<AtakStaticCalls> atakUtilities,
      Provider<GarsGridManager> garsGridManager,
      Provider<TdalAddonBroadcastReceiver> addonBroadcastReceiver,
      Provider<TdalAddonBroadcastSender> addonBroadcastSender,
      Provider<IntentRouter> intentBroadcaster) {
    // Only references are stored here and no get() runs until onResult, so nothing a Provider does
    // on get() happens when this object is created.
    this.toolPreferences = toolPreferences;
    this.mapEventListener = mapEventListener;
    this.centreMapEventListener = centreMapEventListener;
    this.gpsStatusChangedListener = gpsStatusChangedListener;
    this.toolActionBroadcastReceiver = toolActionBroadcastReceiver;
    this.viewModel = viewModel;
    this.centreDesignatorViewModel = centreDesignatorViewModel;
    this.arbitraryLocationViewModel = arbitraryLocationViewModel;
    this.ownLocationViewModel = ownLocationViewModel;
    this.prefsRepository = prefsRepository;
    this.buildUtils = buildUtils;
    this.destroyableRegister = destroyableRegister;
    this.goToExtension = goToExtension;
    this.logger = logger;
    this.pluginMapView = pluginMapView;
    this.atakUtilities = atakUtilities;
    this.garsGridManager = garsGridManager;
    this.addonBroadcastReceiver = addonBroadcastReceiver;
    this.addonBroadcastSender = addonBroadcastSender;
    this.intentBroadcaster = intentBroadcaster;
  }

  /**
   * Returns a new injector typed as the ResultCallback interface. The arguments go to the
   * constructor in the same order, so their positions, not their names, decide which component
   * field each Provider fills.
   */
  public static ResultCallback<BritishNationalGridMapComponent> create(
      Provider<ToolsPreferenceFragment.a> toolPreferences,
      Provider<BritishNationalGridMapEventListener> mapEventListener,
      Provider<MapViewPanHandler> centreMapEventListener,
      Provider<GpsStatusChangedListener> gpsStatusChangedListener,
      Provider<ToolActionBroadcastReceiver> toolActionBroadcastReceiver,
      Provider<BngViewModel> viewModel,
      Provider<CentreDesignatorProvider> centreDesignatorViewModel,
      Provider<LoadingSession> arbitraryLocationViewModel,
      Provider<BngViewModel> ownLocationViewModel,
      Provider<PreferencesRepository> prefsRepository, Provider<AppVersionChecker> buildUtils,
      Provider<DestroyableRegister> destroyableRegister,
      Provider<BeaconPluginController> goToExtension, Provider<Logger2> logger,
      Provider<MapViewFacade> pluginMapView, Provider<AtakStaticCalls> atakUtilities,
      Provider<GarsGridManager> garsGridManager,
      Provider<TdalAddonBroadcastReceiver> addonBroadcastReceiver,
      Provider<TdalAddonBroadcastSender> addonBroadcastSender,
      Provider<IntentRouter> intentBroadcaster) {
    return new BritishNationalGridMapComponentMembersInjector(toolPreferences, mapEventListener, centreMapEventListener, gpsStatusChangedListener, toolActionBroadcastReceiver, viewModel, centreDesignatorViewModel, arbitraryLocationViewModel, ownLocationViewModel, prefsRepository, buildUtils, destroyableRegister, goToExtension, logger, pluginMapView, atakUtilities, garsGridManager, addonBroadcastReceiver, addonBroadcastSender, intentBroadcaster);
  }

  /**
   * Writes the component field directly, so BritishNationalGridMapComponent must keep
   * tdalAddonReceiver reachable from this class. A null instance throws NullPointerException,
   * while a null value is stored as given; the same holds for every setter below.
   */
  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.addonBroadcastReceiver")
  public static void setAddonBroadcastReceiver(BritishNationalGridMapComponent instance,
      TdalAddonBroadcastReceiver addonBroadcastReceiver) {
    instance.tdalAddonReceiver = addonBroadcastReceiver;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.addonBroadcastSender")
  public static void setAddonBroadcastSender(BritishNationalGridMapComponent instance,
      TdalAddonBroadcastSender addonBroadcastSender) {
    instance.tdalAddonSender = addonBroadcastSender;
  }

  /**
   * The value lands in arbitraryLocationSource. The map event listener and the tool action
   * receiver also take a LoadingSession as their location source.
   */
  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.arbitraryLocationViewModel")
  public static void setArbitraryLocationViewModel(BritishNationalGridMapComponent instance,
      LoadingSession arbitraryLocationViewModel) {
    instance.arbitraryLocationSource = arbitraryLocationViewModel;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.atakUtilities")
  public static void setAtakUtilities(BritishNationalGridMapComponent instance,
      AtakStaticCalls atakUtilities) {
    // The value is kept in settingsHelper, so a search of the component for the parameter name
    // will not find where it is stored.
    instance.settingsHelper = atakUtilities;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.buildUtils")
  public static void setBuildUtils(BritishNationalGridMapComponent instance,
      AppVersionChecker buildUtils) {
    instance.buildUtils = buildUtils;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.centreDesignatorViewModel")
  public static void setCentreDesignatorViewModel(BritishNationalGridMapComponent instance,
      CentreDesignatorProvider centreDesignatorViewModel) {
    // Stored as centreDesignator on the component, not under the parameter's name.
    instance.centreDesignator = centreDesignatorViewModel;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.centreMapEventListener")
  public static void setCentreMapEventListener(BritishNationalGridMapComponent instance,
      MapViewPanHandler centreMapEventListener) {
    instance.centreMapEventListener = centreMapEventListener;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.destroyableRegister")
  public static void setDestroyableRegister(BritishNationalGridMapComponent instance,
      DestroyableRegister destroyableRegister) {
    instance.destroyableRegister = destroyableRegister;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.garsGridManager")
  public static void setGarsGridManager(BritishNationalGridMapComponent instance,
      GarsGridManager garsGridManager) {
    instance.garsGridManager = garsGridManager;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.goToExtension")
  public static void setGoToExtension(BritishNationalGridMapComponent instance,
      BeaconPluginController goToExtension) {
    instance.goToExtension = goToExtension;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.gpsStatusChangedListener")
  public static void setGpsStatusChangedListener(BritishNationalGridMapComponent instance,
      GpsStatusChangedListener gpsStatusChangedListener) {
    // The GpsStatusChangedListener is stored as gpsStatusListener. That listener changes the GPS
    // flag of the BngViewModel it was built with.
    instance.gpsStatusListener = gpsStatusChangedListener;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.intentBroadcaster")
  public static void setIntentBroadcaster(BritishNationalGridMapComponent instance,
      IntentRouter intentBroadcaster) {
    // The IntentRouter is stored in tdalBroadcaster.
    instance.tdalBroadcaster = intentBroadcaster;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.logger")
  public static void setLogger(BritishNationalGridMapComponent instance, Logger2 logger) {
    instance.logger = logger;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.mapEventListener")
  public static void setMapEventListener(BritishNationalGridMapComponent instance,
      BritishNationalGridMapEventListener mapEventListener) {
    instance.mapEventListener = mapEventListener;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.ownLocationViewModel")
  public static void setOwnLocationViewModel(BritishNationalGridMapComponent instance,
      BngViewModel ownLocationViewModel) {
    // Fills ownLocationSettings, a different field from the one setViewModel fills, even though
    // both take a BngViewModel.
    instance.ownLocationSettings = ownLocationViewModel;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.pluginMapView")
  public static void setPluginMapView(BritishNationalGridMapComponent instance,
      MapViewFacade pluginMapView) {
    instance.pluginMapView = pluginMapView;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.prefsRepository")
  public static void setPrefsRepository(BritishNationalGridMapComponent instance,
      PreferencesRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.toolActionBroadcastReceiver")
  public static void setToolActionBroadcastReceiver(BritishNationalGridMapComponent instance,
      ToolActionBroadcastReceiver toolActionBroadcastReceiver) {
    // Stored as toolActionReceiver on the component.
    instance.toolActionReceiver = toolActionBroadcastReceiver;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.toolPreferences")
  public static void setToolPreferences(BritishNationalGridMapComponent instance,
      ToolsPreferenceFragment.a toolPreferences) {
    // The ToolsPreferenceFragment.a value is kept in the component's preferences field.
    instance.preferences = toolPreferences;
  }

  @MethodTag2("com.galdetix.android.bng.BritishNationalGridMapComponent.viewModel")
  public static void setViewModel(BritishNationalGridMapComponent instance,
      BngViewModel viewModel) {
    // Stores viewModel in selfMarkerSettings.
    instance.selfMarkerSettings = viewModel;
  }

  /**
   * The setters run in the order the Providers are declared. Each get() result is assigned before
   * the next get() runs, so if a get() throws, the fields set so far keep their new values and the
   * later ones keep whatever they held before. Calling onResult again calls every get() again and
   * overwrites all twenty fields.
   */
  @Override
  public void onResult(BritishNationalGridMapComponent instance) {
    setToolPreferences(instance, toolPreferences.get());
    // If mapEventListener.get() builds a new BritishNationalGridMapEventListener, that constructor
    // registers the listener with the DestroyableRegister it receives, and this happens before the
    // component gets its own register at setDestroyableRegister.
    setMapEventListener(instance, mapEventListener.get());
    setCentreMapEventListener(instance, centreMapEventListener.get());
    setGpsStatusChangedListener(instance, gpsStatusChangedListener.get());
    setToolActionBroadcastReceiver(instance, toolActionBroadcastReceiver.get());
    // viewModel.get() goes to selfMarkerSettings here, and ownLocationViewModel.get() goes to
    // ownLocationSettings. Whether these are one object depends only on how the two Providers were
    // built.
    setViewModel(instance, viewModel.get());
    setCentreDesignatorViewModel(instance, centreDesignatorViewModel.get());
    setArbitraryLocationViewModel(instance, arbitraryLocationViewModel.get());
    setOwnLocationViewModel(instance, ownLocationViewModel.get());
    setPrefsRepository(instance, prefsRepository.get());
    setBuildUtils(instance, buildUtils.get());
    setDestroyableRegister(instance, destroyableRegister.get());
    setGoToExtension(instance, goToExtension.get());
    setLogger(instance, logger.get());
    setPluginMapView(instance, pluginMapView.get());
    setAtakUtilities(instance, atakUtilities.get());
    setGarsGridManager(instance, garsGridManager.get());
    setAddonBroadcastReceiver(instance, addonBroadcastReceiver.get());
    setAddonBroadcastSender(instance, addonBroadcastSender.get());
    // onResult ends here without calling any method on the component; only field assignments take
    // place.
    setIntentBroadcaster(instance, intentBroadcaster.get());
  }
}
