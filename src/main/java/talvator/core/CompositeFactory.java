/*
 * Supplies MapViewPanHandler instances. Each get call resolves the four stored providers and
 * passes their values to buildPanHandler, which delegates construction to
 * BundleBuilder.buildPanHandler and rejects a null result.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class CompositeFactory implements ObjectFactory2<MapViewPanHandler> {
    private final Provider<CentreDesignatorProvider> centreDesignatorProvider;
    private final Provider<DestroyableRegister> destroyableRegisterProvider;
    private final Provider<MapViewFacade> mapViewFacadeProvider;
    private final Provider<Logger2> loggerProvider;

    public CompositeFactory(Provider<CentreDesignatorProvider> centreDesignator, Provider<DestroyableRegister> register, Provider<MapViewFacade> mapView, Provider<Logger2> logger) {
        this.centreDesignatorProvider = centreDesignator;
        this.destroyableRegisterProvider = register;
        this.mapViewFacadeProvider = mapView;
        this.loggerProvider = logger;
    }

    @Override
    public MapViewPanHandler get() {
        // The providers are resolved again on every call, left to right in argument order. Whether
        // a call yields a fresh handler depends on those providers and on BundleBuilder.
        return buildPanHandler(this.centreDesignatorProvider.get(), this.destroyableRegisterProvider.get(), this.mapViewFacadeProvider.get(), this.loggerProvider.get());
    }

    /**
     * Static equivalent of the constructor; the providers are stored exactly as given, with no
     * null checks.
     */
    public static CompositeFactory create(Provider<CentreDesignatorProvider> centreDesignator, Provider<DestroyableRegister> register, Provider<MapViewFacade> mapView, Provider<Logger2> logger) {
        return new CompositeFactory(centreDesignator, register, mapView, logger);
    }

    public static MapViewPanHandler buildPanHandler(CentreDesignatorProvider centreDesignator, DestroyableRegister register, MapViewFacade mapView, Logger2 logger) {
        // checkNotNullFromProvides throws NullPointerException when BundleBuilder returns null, so
        // callers never receive a null handler.
        return Preconditions.checkNotNullFromProvides(BundleBuilder.buildPanHandler(centreDesignator, register, mapView, logger));
    }
}
