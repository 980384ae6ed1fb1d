/*
 * Declares the injection component for dependencies that live as long as the application. Callers
 * get a Builder, supply the host context, map view and plugin context, and call build. They then
 * pass each object created outside the graph, such as widget controllers, the geocoder, the map
 * component and listeners, to its matching inject method so its marked members are filled from the
 * listed modules.
 */
package talvator.core;

import com.galdetix.android.bng.BritishNationalGridMapComponent;
import com.galdetix.android.bng.listeners.GpsStatusChangedListener;
import com.galdetix.android.bng.widgets.ArbitraryLocationWidgetController;
import com.galdetix.android.bng.widgets.CentreDesignatorWidgetController;
import com.galdetix.android.bng.widgets.OwnLocationWidgetController;
import com.galdetix.android.geocoder.GeocoderMapComponent;

/**
 * Container for application scoped modules and dependencies (i.e. that don't have a shorter lifetime)
 */
@Registered
@DaggerComponent(modules = {BundleBuilder.class, PluginServicesModule.class, BngPreferenceProvider.class, AppComponent.class, GeocoderModule.class, BngModule.class, PluginProviders.class })
public interface BngComponent {

    void injectCentreDesignator(CentreDesignatorWidgetController widget);

    void injectGeocoder(GeocoderMapComponent geocoder);

    void injectArbitraryLocation(ArbitraryLocationWidgetController arbitraryWidget);

    void injectMapComponent(BritishNationalGridMapComponent mapComponent);

    void injectCore(MapItemLocationListener listener);

    void injectGpsStatusListener(GpsStatusChangedListener listener);

    void injectOwnLocation(OwnLocationWidgetController widget);

    // The three setters bind runtime instances into the graph, and each returns the builder so
    // calls chain before build.
    @DaggerComponent.ComponentMarker
    interface Builder {

        @ExposedMember
        Builder setContextModule(HostContext module);

        @ExposedMember
        Builder setMapView(MapViewFacade view);

        @ExposedMember
        Builder setPluginContext(PluginContext module);

        BngComponent build();
    }
}
