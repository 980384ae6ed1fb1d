package talvator.core;

@ClassList
@TypeMarker3
@PluginScope
public final class CompositeFactory implements ObjectFactory2<MapViewPanHandler> {
    /**
     * The factory holds providers rather than instances, so each get() asks every provider again.
     * Whether that yields new objects depends on the provider.
     */
    private final InstanceProvider<CentreDesignatorProvider> centreDesignatorProvider;
    private final InstanceProvider<DestroyableRegister> destroyableRegisterProvider;
    private final InstanceProvider<MapViewFacade> mapViewFacadeProvider;
    private final InstanceProvider<Logger2> loggerProvider;

    public CompositeFactory(InstanceProvider<CentreDesignatorProvider> centreDesignator, InstanceProvider<DestroyableRegister> register, InstanceProvider<MapViewFacade> mapView, InstanceProvider<Logger2> logger) {
        this.centreDesignatorProvider = centreDesignator;
        this.destroyableRegisterProvider = register;
        this.mapViewFacadeProvider = mapView;
        this.loggerProvider = logger;
    }

    @Override
    public MapViewPanHandler get() {
        // The four dependencies are resolved in this order before the handler is built.
        return provideBundle(this.centreDesignatorProvider.get(), this.destroyableRegisterProvider.get(), this.mapViewFacadeProvider.get(), this.loggerProvider.get());
    }

    public static CompositeFactory create(InstanceProvider<CentreDesignatorProvider> centreDesignator, InstanceProvider<DestroyableRegister> register, InstanceProvider<MapViewFacade> mapView, InstanceProvider<Logger2> logger) {
        return new CompositeFactory(centreDesignator, register, mapView, logger);
    }

    /**
     * This is static, so a handler can be built from ready instances without creating a factory.
     */
    public static MapViewPanHandler provideBundle(CentreDesignatorProvider centreDesignator, DestroyableRegister register, MapViewFacade mapView, Logger2 logger) {
        return ProvisionChecks.requireProvided(BundleBuilder.buildPanHandler(centreDesignator, register, mapView, logger));
    }
}
