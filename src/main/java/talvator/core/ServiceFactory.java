package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class ServiceFactory implements ObjectFactory2<DialogFactory2> {
    private final PluginServicesModule module;
    private final Provider<PluginContext> lnProvider;
    private final Provider<MapViewFacade> nnProvider;

    
    public ServiceFactory(PluginServicesModule module, Provider<PluginContext> lnProvider, Provider<MapViewFacade> nnProvider) {
        this.module = module;
        this.lnProvider = lnProvider;
        this.nnProvider = nnProvider;
    }

    @Override
    public DialogFactory2 get() {
        // Both providers are read on every get(), so each call builds the dialog factory from
        // their current values. Nothing is cached here.
        return provideService(module, lnProvider.get(), nnProvider.get());
    }

    public static ServiceFactory create(PluginServicesModule module, Provider<PluginContext> lnProvider, Provider<MapViewFacade> nnProvider) {
        return new ServiceFactory(module, lnProvider, nnProvider);
    }

    public static DialogFactory2 provideService(PluginServicesModule module, PluginContext pluginContext, MapViewFacade mapViewService) {
        return Preconditions.checkNotNullFromProvides(module.provideDialogFactory(pluginContext, mapViewService));
    }
}
