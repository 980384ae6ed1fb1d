/*
 * Builds a RamrodDialog from a PluginContext and a PreferencesRepository, each pulled from its own
 * Provider whenever get runs. Nothing is kept between calls, so each get constructs a new dialog.
 * provideInstance can also be called directly with ready objects.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class PluginComponentFactory implements ObjectFactory2<RamrodDialog> {
    private final Provider<PluginContext> pluginContextProvider;
    private final Provider<PreferencesRepository> preferencesRepositoryProvider;

    public PluginComponentFactory(Provider<PluginContext> pluginContextProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
        this.pluginContextProvider = pluginContextProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    }

    public static PluginComponentFactory create(Provider<PluginContext> pluginContextProvider, Provider<PreferencesRepository> preferencesRepositoryProvider) {
        return new PluginComponentFactory(pluginContextProvider, preferencesRepositoryProvider);
    }

    /**
     * No null check wraps this result, since a constructor call never yields null.
     */
    public static RamrodDialog provideInstance(PluginContext pluginContext, PreferencesRepository preferencesRepository) {
        return new RamrodDialog(pluginContext, preferencesRepository);
    }

    @Override
    public RamrodDialog get() {
        return provideInstance(this.pluginContextProvider.get(), this.preferencesRepositoryProvider.get());
    }
}
