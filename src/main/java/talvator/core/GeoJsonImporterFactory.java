/*
 * Dagger-generated factory that yields a GeoJsonImporter by delegating to
 * GeocoderModule.provideOsmImporter. The module instance is fixed at construction, while the four
 * dependencies are pulled from their providers again on every get(), so each get() calls the
 * module method anew. The static provideGeoJsonImporter lets generated components call the module
 * without building a factory, and both get() and the static path reject a null result.
 */
package talvator.core;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeoJsonImporterFactory implements Factory<GeoJsonImporter> {
    /**
     * Module whose provideOsmImporter builds the importer; it is held directly rather than through
     * a Provider.
     */
    private final GeocoderModule module;

    private final Provider<FileFactory> fileFactoryProvider;

    private final Provider<OsmGeoJsonImporter> osmImporterProvider;

    private final Provider<MessageSink> messageSinkProvider;

    private final Provider<Logger2> loggerProvider;

    public GeoJsonImporterFactory(GeocoderModule module,
                                  Provider<FileFactory> fileFactoryProvider, Provider<OsmGeoJsonImporter> osmImporterProvider,
                                  Provider<MessageSink> messageSinkProvider, Provider<Logger2> loggerProvider) {
        this.module = module;
        this.fileFactoryProvider = fileFactoryProvider;
        this.osmImporterProvider = osmImporterProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public GeoJsonImporter get() {
        return provideGeoJsonImporter(module, fileFactoryProvider.get(), osmImporterProvider.get(), messageSinkProvider.get(), loggerProvider.get());
    }

    public static GeoJsonImporterFactory create(GeocoderModule module,
                                                Provider<FileFactory> fileFactoryProvider,
                                                Provider<OsmGeoJsonImporter> osmImporterProvider,
                                                Provider<MessageSink> messageSinkProvider,
                                                Provider<Logger2> loggerProvider) {
        return new GeoJsonImporterFactory(module, fileFactoryProvider, osmImporterProvider, messageSinkProvider, loggerProvider);
    }

    public static GeoJsonImporter provideGeoJsonImporter(GeocoderModule instance,
                                                         FileFactory fileFactory, OsmGeoJsonImporter osmImporter, MessageSink messageSink, Logger2 logger) {
        // checkNotNullFromProvides throws a NullPointerException if provideOsmImporter returns
        // null, because the binding is not declared nullable.
        return Preconditions.checkNotNullFromProvides(instance.provideOsmImporter(fileFactory, osmImporter, messageSink, logger));
    }
}
