package talvator.core;

import javax.inject.Provider;
import com.galdetix.android.bng.listeners.BritishNationalGridMapEventListener;

/**
 * Injection factory for the map event listener.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class MapEventListenerFactory implements ObjectFactory2<BritishNationalGridMapEventListener> {
    private final Provider<PointChangeHandler> pointChangeHandlerProvider;
    private final Provider<LoadingSession> sessionProvider;
    private final Provider<DestroyableRegister> registerProvider;
    private final Provider<MapViewFacade> mapViewProvider;
    private final Provider<Logger2> loggerProvider;
    private final Provider<TargetBubbleListener> targetBubbleListenerProvider;

    public MapEventListenerFactory(Provider<PointChangeHandler> pointChangeHandlerProvider, Provider<LoadingSession> sessionProvider, Provider<DestroyableRegister> registerProvider, Provider<MapViewFacade> mapViewProvider, Provider<Logger2> loggerProvider, Provider<TargetBubbleListener> targetBubbleListenerProvider) {
        this.pointChangeHandlerProvider = pointChangeHandlerProvider;
        this.sessionProvider = sessionProvider;
        this.registerProvider = registerProvider;
        this.mapViewProvider = mapViewProvider;
        this.loggerProvider = loggerProvider;
        this.targetBubbleListenerProvider = targetBubbleListenerProvider;
    }

    public static MapEventListenerFactory create(Provider<PointChangeHandler> pointChangeHandlerProvider, Provider<LoadingSession> sessionProvider, Provider<DestroyableRegister> registerProvider, Provider<MapViewFacade> mapViewProvider, Provider<Logger2> loggerProvider, Provider<TargetBubbleListener> targetBubbleListenerProvider) {
        return new MapEventListenerFactory(pointChangeHandlerProvider, sessionProvider, registerProvider, mapViewProvider, loggerProvider, targetBubbleListenerProvider);
    }

    public static BritishNationalGridMapEventListener newInstance(PointChangeHandler pointChangeHandler, LoadingSession session, DestroyableRegister register, MapViewFacade mapView, Logger2 logger, TargetBubbleListener targetBubbleListener) {
        return new BritishNationalGridMapEventListener(pointChangeHandler, session, register, mapView, logger, targetBubbleListener);
    }

    @Override
    public BritishNationalGridMapEventListener get() {
        return newInstance(pointChangeHandlerProvider.get(), sessionProvider.get(), registerProvider.get(), mapViewProvider.get(), loggerProvider.get(), targetBubbleListenerProvider.get());
    }
}
