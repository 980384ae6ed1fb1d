/*
 * Wires listeners, broadcast receivers, widget controllers and overlays into the map when it is
 * created, and removes them when it is destroyed. onCreate sets the theme and runs the superclass
 * setup. It hands this component to the injected BngComponent, registers map-event names and
 * receivers, and starts the self-marker tracker. It then builds three widget controllers and a
 * geocoder overlay, injects each into that component, queues it in overlays, and calls onCreate on
 * every queued overlay. It finishes by opening the add-on channel, broadcasting that loading is
 * done and asking add-ons to register. The @MemberMarker fields are dereferenced but never
 * assigned here, so they must hold values before onCreate runs.
 */
package com.galdetix.android.bng;

import android.content.Context;
import android.content.Intent;

import talvator.core.AppVersionChecker;
import talvator.core.AtakStaticCalls;
import talvator.core.BeaconPluginController;
import talvator.core.BngComponent;
import talvator.core.BngViewModel;
import talvator.core.CentreDesignatorProvider;
import talvator.core.DestroyableRegister;
import talvator.core.IntentRouter;
import talvator.core.LoadingSession;
import talvator.core.Logger2;
import talvator.core.MapItemLocationListener;
import talvator.core.MapViewFacade;
import talvator.core.MapViewPanHandler;
import talvator.core.MemberMarker;
import talvator.core.PreferencesRepository;

import com.galdetix.android.bng.addon.TdalAddonBroadcastReceiver;
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender;
import com.galdetix.android.bng.listeners.BritishNationalGridMapEventListener;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;
import com.galdetix.android.bng.listeners.ToolActionBroadcastReceiver;
import com.galdetix.android.bng.overlays.gars.GarsGridManager;
import com.galdetix.android.bng.widgets.ArbitraryLocationWidgetController;
import com.galdetix.android.bng.widgets.CentreDesignatorWidgetController;
import com.galdetix.android.bng.widgets.OwnLocationWidgetController;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.geocoder.GeocoderMapComponent;
import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ae;
import com.galdetix.android.maps.aj;
import com.galdetix.android.maps.ar;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class BritishNationalGridMapComponent extends DropDownMapComponent {

    /**
     * Both this action and REPORT_LOCATION_ACTION are routed to gpsStatusListener by
     * registerReportLocationReceiver.
     */
    public static final String SELF_LOCATION_SPECIFIED_ACTION = "com.galdetix.android.map.SELF_LOCATION_SPECIFIED";
    public static final String REPORT_LOCATION_ACTION = "com.galdetix.cot.reporting.REPORT_LOCATION";

    /**
     * Sent with no extras by notifyTdalLoaded, near the end of onCreate.
     */
    public static final String TDAL_LOADED_ACTION = "com.galdetix.android.gbr.bng.TDAL_LOADED";

    @MemberMarker
    ToolsPreferenceFragment.a preferences;
    @MemberMarker
    BritishNationalGridMapEventListener mapEventListener;
    @MemberMarker
    MapViewPanHandler centreMapEventListener;
    @MemberMarker
    GpsStatusChangedListener gpsStatusListener;
    @MemberMarker
    ToolActionBroadcastReceiver toolActionReceiver;
    @MemberMarker
    BngViewModel selfMarkerSettings;
    @MemberMarker
    CentreDesignatorProvider centreDesignator;
    @MemberMarker
    LoadingSession arbitraryLocationSource;
    @MemberMarker
    BngViewModel ownLocationSettings;
    @MemberMarker
    PreferencesRepository prefsRepository;
    @MemberMarker
    AppVersionChecker buildUtils;
    @MemberMarker
    DestroyableRegister destroyableRegister;
    @MemberMarker
    BeaconPluginController goToExtension;
    @MemberMarker
    Logger2 logger;
    @MemberMarker
    MapViewFacade pluginMapView;
    @MemberMarker
    AtakStaticCalls settingsHelper;
    @MemberMarker
    GarsGridManager garsGridManager;
    @MemberMarker
    TdalAddonBroadcastReceiver tdalAddonReceiver;
    @MemberMarker
    TdalAddonBroadcastSender tdalAddonSender;
    @MemberMarker
    IntentRouter tdalBroadcaster;

    /**
     * Holds the overlays created in onCreate, in insertion order: arbitrary location, centre
     * designator, own location, then geocoder. createOverlays and destroyOverlays both walk the
     * list in that order.
     */
    private final Collection<ae> overlays;
    /**
     * Receives this component and each new controller through its inject methods, before any
     * overlay's onCreate is called.
     */
    private final BngComponent mapComponentRegistry;

    public BritishNationalGridMapComponent(BngComponent bngComponent) {
        this.mapComponentRegistry = bngComponent;
        overlays = new LinkedList<>();
    }

    /**
     * Each overlay gets the MapView returned by MapView.getMapView. An exception from one overlay
     * is logged and the loop moves on, so one failing overlay does not stop the others from being
     * created.
     */
    private void createOverlays(Context context, Intent intent) {
        ae overlay;
        for (Iterator<ae> it = overlays.iterator(); it.hasNext(); ) {
            overlay = it.next();
            try {
                overlay.onCreate(context, intent, MapView.getMapView());
            } catch (Exception e) {
                logger.logErrorThrowable("AbstractMapComponent", "Unhandled exception when creating overlay " + overlay.getClass().getSimpleName(), e);
            }
        }
    }

    /**
     * Mirrors createOverlays: a failure in one overlay's onDestroy is logged and the remaining
     * overlays are still destroyed.
     */
    private void destroyOverlays(Context context) {
        ae overlay;
        for (Iterator<ae> it = overlays.iterator(); it.hasNext(); ) {
            overlay = it.next();
            try {
                overlay.onDestroy(context, MapView.getMapView());
            } catch (Exception e2) {
                logger.logErrorThrowable("AbstractMapComponent", "Unhandled exception when destroying overlay: " + overlay.getClass().getSimpleName(), e2);
            }
        }
    }

    /**
     * mapEventListener gets these two actions here, and also point-details and menu actions
     * through separate registrations that all use the same receiver.
     */
    private void registerAdjustReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction("com.galdetix.android.maps.FINE_ADJUST");
        intentFilter.addAction("com.galdetix.android.maps.HIDE_DETAILS");
        registerReceiver(context, mapEventListener, intentFilter);
    }

    private void addGeocoderOverlay() {
        // Create the geocoder overlay and have the component inject it before it joins the overlays.
        GeocoderMapComponent geocoderMapComponent = new GeocoderMapComponent();
        this.mapComponentRegistry.injectGeocoder(geocoderMapComponent);
        overlays.add(geocoderMapComponent);
    }

    private void registerReportLocationReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction(REPORT_LOCATION_ACTION);
        intentFilter.addAction(SELF_LOCATION_SPECIFIED_ACTION);
        registerReceiver(context, gpsStatusListener, intentFilter);
    }

    /**
     * unregisterMapClickListeners removes exactly these four names. A name added here must also be
     * added there, or the listener stays attached after destroy.
     */
    private void registerMapClickListeners(MapView mapView) {
        aj mapEventDispatcher = mapView.getMapEventDispatcher();
        mapEventDispatcher.c("item_click", this.mapEventListener);
        mapEventDispatcher.c("map_click", this.mapEventListener);
        mapEventDispatcher.c("map_confirmed_click", this.mapEventListener);
        mapEventDispatcher.c("item_drgstart", this.mapEventListener);
    }

    private void createWidgetControllers() {
        ArbitraryLocationWidgetController arbitraryLocationMarkerController = new ArbitraryLocationWidgetController(arbitraryLocationSource, this.logger);
        this.mapComponentRegistry.injectArbitraryLocation(arbitraryLocationMarkerController);
        overlays.add(arbitraryLocationMarkerController);

        CentreDesignatorWidgetController centreDesignatorRadialController = new CentreDesignatorWidgetController(centreDesignator, logger);
        this.mapComponentRegistry.injectCentreDesignator(centreDesignatorRadialController);
        overlays.add(centreDesignatorRadialController);

        OwnLocationWidgetController ownLocationRadialController = new OwnLocationWidgetController(pluginMapView, ownLocationSettings, this.prefsRepository, this.logger);
        this.mapComponentRegistry.injectOwnLocation(ownLocationRadialController);
        overlays.add(ownLocationRadialController);
    }

    private void registerPointDetailsReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction("com.galdetix.android.action.SHOW_POINT_DETAILS");
        registerReceiver(context, mapEventListener, intentFilter);
    }

    private void registerMenuReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction("com.galdetix.android.maps.SHOW_MENU");
        intentFilter.addAction("com.galdetix.android.maps.HIDE_MENU");
        intentFilter.addAction("com.galdetix.android.maps.route.EDIT_ROUTE");
        // END_TOOL is also registered for toolActionReceiver in registerToolReceiver, so both
        // receivers get this broadcast.
        intentFilter.addAction("com.galdetix.android.maps.toolbar.END_TOOL");
        registerReceiver(context, mapEventListener, intentFilter);
    }

    /**
     * The tracker is handed to destroyableRegister, whose destroyAll in onDestroyImpl releases
     * it.
     */
    private void initSelfMarker(MapView mapView) {
        ar selfMarker = mapView.getSelfMarker();
        MapItemLocationListener mapItemTracker = new MapItemLocationListener(selfMarker, this.selfMarkerSettings, logger);
        // The tracker is registered before it is handed to destroyableRegister, and destroyAll in
        // onDestroyImpl is the only release point for it.
        mapItemTracker.register();
        destroyableRegister.add(mapItemTracker);
    }

    private void registerToolReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction("com.galdetix.android.maps.toolbar.BEGIN_TOOL");
        intentFilter.addAction("com.galdetix.android.maps.toolbar.END_TOOL");
        registerReceiver(context, toolActionReceiver, intentFilter);
    }

    private void registerAddonReceiver(Context context) {
        AtakBroadcast.DocumentedIntentFilter docIntentFilter = new AtakBroadcast.DocumentedIntentFilter();
        docIntentFilter.addAction("com.galdetix.android.addoncomms.REGISTER_ADDON");
        docIntentFilter.addAction("com.galdetix.android.addoncomms.UNREGISTER_ADDON");
        registerReceiver(context, tdalAddonReceiver, docIntentFilter);
    }

    @Override
    public void onCreate(Context context, Intent intent, MapView mapView) {

        // Set on the context before super.onCreate, so the superclass setup already runs with this
        // style.
        context.setTheme(ResourceIds.StyleIds.TalvaTorTheme);
        super.onCreate(context, intent, mapView);

        // The registry receives this component before any listener or controller exists.
        this.mapComponentRegistry.injectMapComponent(this);

        ToolsPreferenceFragment.b(this.preferences);

        registerMapClickListeners(mapView);
        initSelfMarker(mapView);
        registerReportLocationReceiver(context);
        registerToolReceiver(context);
        registerPointDetailsReceiver(context);
        registerAdjustReceiver(context);
        registerMenuReceiver(context);

        goToExtension.updateOverlay();

        // The widget controllers and the geocoder must be queued before createOverlays runs,
        // because that call only reaches overlays already in the list; anything added afterwards
        // would never get onCreate.
        createWidgetControllers();

        addGeocoderOverlay();

        createOverlays(context, intent);

       // The add-on receiver is registered before the loaded broadcast and the call for add-ons to
       // register, so replies prompted by either can already reach tdalAddonReceiver.
       registerAddonReceiver(context);
       notifyTdalLoaded();
       tdalAddonSender.callAddonsToRegister();
    }

    @Override
    protected void onDestroyImpl(Context context, MapView mapView) {
        unregisterReportLocationReceiver(context);
        // Uses the key of the same preferences object that onCreate passed to
        // ToolsPreferenceFragment.b.
        ToolsPreferenceFragment.a(this.preferences.key);
        unregisterMapClickListeners(mapView);
        // Releases the self-marker tracker added in initSelfMarker, plus anything else placed in
        // destroyableRegister.
        this.destroyableRegister.destroyAll();
        goToExtension.removeOverlays();
        // Overlays are torn down with the same per-overlay error logging that was used when they
        // were created.
        destroyOverlays(context);
        this.garsGridManager.destroy();
    }

    private void unregisterReportLocationReceiver(Context context) {
        unregisterReceiver(context, gpsStatusListener);
    }

    private void unregisterMapClickListeners(MapView mapView) {
        aj mapEventDispatcher = mapView.getMapEventDispatcher();
        mapEventDispatcher.d("item_click", mapEventListener);
        mapEventDispatcher.d("map_click", mapEventListener);
        mapEventDispatcher.d("map_confirmed_click", mapEventListener);
        mapEventDispatcher.d("item_drgstart", mapEventListener);
    }

    /**
     * The intent carries only the action string, with no extras and no explicit target, and is
     * sent through tdalBroadcaster.
     */
    private void notifyTdalLoaded() {
        Intent loadedIntent = new Intent();
        loadedIntent.setAction(TDAL_LOADED_ACTION);
        this.tdalBroadcaster.sendBroadcast(loadedIntent);
    }
}
