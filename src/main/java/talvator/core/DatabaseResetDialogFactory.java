/*
 * Injection factory that makes a new DatabaseResetDialog on each call to get from five providers:
 * plugin context, offline geocoder database, message sink, dialog factory and GeoJSON importer.
 * The constructor and create only store the providers, and nothing is resolved until get. get asks
 * each provider in turn and passes the results to newInstance. newInstance can also be called
 * directly with ready objects, which skips the providers.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class DatabaseResetDialogFactory implements ObjectFactory2<DatabaseResetDialog> {
    /**
     * The providers are kept unresolved, so each dialog is built from what they return when get
     * runs, not when the factory is created.
     */
    private final Provider<PluginContext> pluginContextProvider;

    private final Provider<OfflineGeocoderDatabase> geocoderDatabaseProvider;

    private final Provider<MessageSink> messageSinkProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<OsmGeoJsonImporter> importerProvider;

    public DatabaseResetDialogFactory(Provider<PluginContext> pluginContextProvider, Provider<OfflineGeocoderDatabase> geocoderDatabaseProvider, Provider<MessageSink> messageSinkProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<OsmGeoJsonImporter> importerProvider) {
        this.pluginContextProvider = pluginContextProvider;
        this.geocoderDatabaseProvider = geocoderDatabaseProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.importerProvider = importerProvider;
    }

    public static DatabaseResetDialogFactory create(Provider<PluginContext> pluginContextProvider, Provider<OfflineGeocoderDatabase> geocoderDatabaseProvider, Provider<MessageSink> messageSinkProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<OsmGeoJsonImporter> importerProvider) {
        return new DatabaseResetDialogFactory(pluginContextProvider, geocoderDatabaseProvider, messageSinkProvider, dialogFactoryProvider, importerProvider);
    }

    /**
     * The parameter order matches the DatabaseResetDialog constructor, so callers must keep
     * context, database, sink, dialog factory and importer in this sequence.
     */
    public static DatabaseResetDialog newInstance(PluginContext pluginContext, OfflineGeocoderDatabase geocoderDatabase, MessageSink messageSink, DialogFactory dialogFactory, OsmGeoJsonImporter importer) {
        return new DatabaseResetDialog(pluginContext, geocoderDatabase, messageSink, dialogFactory, importer);
    }

    @Override
    public DatabaseResetDialog get() {
        // The providers are asked in declaration order, plugin context first and importer last.
        return newInstance(this.pluginContextProvider.get(), this.geocoderDatabaseProvider.get(), this.messageSinkProvider.get(), this.dialogFactoryProvider.get(), this.importerProvider.get());
    }
}
