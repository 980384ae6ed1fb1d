package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.galdetix.app.preferences.ToolsPreferenceFragment;

/**
 * Supplies the Tools preference entry from BngPreferenceProvider.createPreference.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class ToolPreferenceFactory implements ObjectFactory2<ToolsPreferenceFragment.a> {
    private final BngPreferenceProvider module;
    private final Provider<PluginContext> pluginContextProvider;
    private final Provider<CoordinateSystemRepository> coordSystemRepositoryProvider;
    private final Provider<DatabaseResetDialog> databaseResetDialogProvider;
    private final Provider<PreferencesRepository> preferencesProvider;
    private final Provider<Logger2> loggerProvider;
    private final Provider<MessageSink> messageSinkProvider;

    public ToolPreferenceFactory(BngPreferenceProvider module, Provider<PluginContext> pluginContextProvider, Provider<CoordinateSystemRepository> coordSystemRepositoryProvider, Provider<DatabaseResetDialog> databaseResetDialogProvider, Provider<PreferencesRepository> preferencesProvider, Provider<Logger2> loggerProvider, Provider<MessageSink> messageSinkProvider) {
        this.module = module;
        this.pluginContextProvider = pluginContextProvider;
        this.coordSystemRepositoryProvider = coordSystemRepositoryProvider;
        this.databaseResetDialogProvider = databaseResetDialogProvider;
        this.preferencesProvider = preferencesProvider;
        this.loggerProvider = loggerProvider;
        this.messageSinkProvider = messageSinkProvider;
    }

    public static ToolPreferenceFactory create(BngPreferenceProvider module, Provider<PluginContext> pluginContextProvider, Provider<CoordinateSystemRepository> coordSystemRepositoryProvider, Provider<DatabaseResetDialog> databaseResetDialogProvider, Provider<PreferencesRepository> preferencesProvider, Provider<Logger2> loggerProvider, Provider<MessageSink> messageSinkProvider) {
        return new ToolPreferenceFactory(module, pluginContextProvider, coordSystemRepositoryProvider, databaseResetDialogProvider, preferencesProvider, loggerProvider, messageSinkProvider);
    }

    public static ToolsPreferenceFragment.a createPreference(BngPreferenceProvider module, PluginContext pluginContext, CoordinateSystemRepository coordSystemRepository, DatabaseResetDialog databaseResetDialog, PreferencesRepository preferences, Logger2 logger, MessageSink messageSink) {
        return Preconditions.checkNotNullFromProvides(module.createPreference(pluginContext, coordSystemRepository, databaseResetDialog, preferences, logger, messageSink));
    }

    @Override
    public ToolsPreferenceFragment.a get() {
        return createPreference(module, pluginContextProvider.get(), coordSystemRepositoryProvider.get(), databaseResetDialogProvider.get(), preferencesProvider.get(), loggerProvider.get(), messageSinkProvider.get());
    }
}
