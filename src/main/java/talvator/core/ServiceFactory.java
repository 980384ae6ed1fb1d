/*
 * Supplies a DialogFactory2 made by PluginServicesModule from a PluginContext and a MapViewFacade.
 * Each get call pulls values from both providers and asks the module again. A null result is
 * rejected by Preconditions.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class ServiceFactory implements ObjectFactory2<DialogFactory2> {
    private final PluginServicesModule module;
    private final Provider<PluginContext> pluginContextProvider;
    private final Provider<MapViewFacade> mapViewFacadeProvider;

    
    public ServiceFactory(PluginServicesModule module, Provider<PluginContext> pluginContextProvider, Provider<MapViewFacade> mapViewFacadeProvider) {
        this.module = module;
        this.pluginContextProvider = pluginContextProvider;
        this.mapViewFacadeProvider = mapViewFacadeProvider;
    }

    @Override
    public DialogFactory2 get() {
        // Java evaluates arguments left to right, so the context provider is resolved before the
        // map view provider on every call.
        return provideDialogFactory(module, pluginContextProvider.get(), mapViewFacadeProvider.get());
    }

    public static ServiceFactory create(PluginServicesModule module, Provider<PluginContext> pluginContextProvider, Provider<MapViewFacade> mapViewFacadeProvider) {
        return new ServiceFactory(module, pluginContextProvider, mapViewFacadeProvider);
    }

    /**
     * The parameter named mapViewService receives the MapViewFacade; get and any static callers
     * share this null check.
     */
    public static DialogFactory2 provideDialogFactory(PluginServicesModule module, PluginContext pluginContext, MapViewFacade mapViewService) {
        return Preconditions.checkNotNullFromProvides(module.provideDialogFactory(pluginContext, mapViewService));
    }
}
