package talvator.core;

import android.os.Handler;
import android.os.Looper;

import atak.core.su;
import dagger.Provides;

/**
 * Module of the application-wide services: the host's handler, logging, messages, files,
 * executors, broadcasts and the host calls.
 */
@PluginModule
public class AppComponent {
    @Provides
    public Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    public MessageDisplay messageDisplay(PluginContext pluginContext, HostContext hostContext, Handler handler) {
        return new MessageDisplay(pluginContext, hostContext, handler);
    }

    @Provides
    public Logger2 getLogger() {
        return new AtakLogger();
    }

    @Provides
    public DestroyableRegister destroyableRegister() {
        return new DestroyableRegister();
    }

    @Provides
    public FileUtil getFileUtil() {
        return new FileUtil();
    }

    @Provides
    public Preferences preferences() {
        return new Preferences();
    }

    @Provides
    public ReverseGeocoder provideReverseGeocoder(MapViewFacade mapView, ExecutorFactory2 executorFactory) {
        return new ReverseGeocoder(su.a(mapView.getMapView().getContext()), executorFactory);
    }

    @Provides
    public ExecutorFactory2 getExecutorFactory() {
        return new ExecutorFactory2();
    }

    @Provides
    public AtakStaticCalls provideAtakStaticCalls() {
        return new AtakStaticCalls();
    }

    @Provides
    public ProjectionChecker provideProjectionChecker() {
        return new ProjectionChecker();
    }

    @Provides
    public IntentRouter getIntentRouter() {
        return new BroadcastManager();
    }

    @Provides
    public ReceiverRegistry provideReceiverRegistry() {
        return new BroadcastManager();
    }

    @Provides
    public ElevationHelper getElevationHelper() {
        return new ElevationHelper();
    }

    @Provides
    public MarkerBuilderFactory markerBuilderFactory() {
        return new GeoItemFactory();
    }
}
